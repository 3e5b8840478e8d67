/*
 * Stand-in for the Mobclix SDK (the ad network is not rebuilt and no network is reached).
 */
package com.mobclix.android.sdk;

import android.app.Activity;

public class Mobclix {
	// The SDK starts its session with the activity; the stand-in has none to start.
	public static void onCreate(Activity activity) {
	}
}
