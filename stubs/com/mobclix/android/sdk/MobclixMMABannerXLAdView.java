/*
 * Stand-in for the Mobclix SDK (the ad network is not rebuilt and no network is reached).
 */
package com.mobclix.android.sdk;

import android.app.Activity;

public class MobclixMMABannerXLAdView extends MobclixAdView {
	public MobclixMMABannerXLAdView(Activity activity) {
		super(activity, 320, 50);
	}
}
