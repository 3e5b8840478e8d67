/*
 * Stand-in for the Mobclix SDK's banner (the ad network is not rebuilt and no network is reached):
 * a placeholder of the banner's size with the word "Ad" on it. getAd is answered later, on the main
 * thread, as a successful load.
 */
package com.mobclix.android.sdk;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class MobclixAdView extends TextView {
	private final List<MobclixAdViewListener> listeners = new ArrayList<MobclixAdViewListener>();

	MobclixAdView(Activity activity, int width, int height) {
		super(activity);
		float density = getResources().getDisplayMetrics().density;
		setWidth((int) (width * density));
		setHeight((int) (height * density));
		setGravity(Gravity.CENTER);
		setBackgroundColor(Color.rgb(20, 110, 50));
		setTextColor(Color.WHITE);
		setText("Ad");
	}

	public boolean addMobclixAdViewListener(MobclixAdViewListener listener) {
		return listeners.add(listener);
	}

	public void getAd() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				for (MobclixAdViewListener listener : listeners) {
					listener.onSuccessfulLoad(MobclixAdView.this);
				}
			}
		});
	}
}
