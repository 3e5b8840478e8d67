/*
 * Stand-in for the Mobclix SDK (the ad network is not rebuilt and no network is reached).
 */
package com.mobclix.android.sdk;

public class MobclixFullScreenAdView {
}
