/*
 * Stand-in for the Mobclix SDK (the ad network is not rebuilt and no network is reached).
 */
package com.mobclix.android.sdk;

public interface MobclixFullScreenAdViewListener {
	void onDismissAd(MobclixFullScreenAdView fullScreenAd);

	void onFailedLoad(MobclixFullScreenAdView fullScreenAd, int errorCode);

	void onFinishLoad(MobclixFullScreenAdView fullScreenAd);

	void onPresentAd(MobclixFullScreenAdView fullScreenAd);
}
