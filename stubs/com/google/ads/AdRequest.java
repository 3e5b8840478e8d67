/*
 * Stand-in for the AdMob SDK (the ad network is not rebuilt and no network is reached).
 */
package com.google.ads;

public class AdRequest {
	public enum ErrorCode {
		NO_FILL
	}

	// No network is asked, so a test device changes nothing.
	public void addTestDevice(String device) {
	}
}
