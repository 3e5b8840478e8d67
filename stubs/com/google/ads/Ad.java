/*
 * Stand-in for the AdMob SDK (the ad network is not rebuilt and no network is reached).
 */
package com.google.ads;

public interface Ad {
}
