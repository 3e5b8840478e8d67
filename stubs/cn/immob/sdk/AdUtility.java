/*
 * Stand-in for the immob ad wall SDK (the ad network is not rebuilt and no network is reached). It
 * keeps each ad unit's points for the process, none at first, and answers at once: type 1 with the
 * score, type 2 with the points left after a reduction. The wall is a plain placeholder view, and
 * a tap on it stands for an offer done, which earns 10 points.
 */
package cn.immob.sdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.immob.sdk.listener.AdUtilityListener;

import java.util.HashMap;
import java.util.Map;

public class AdUtility {
	private static final Map<String, Integer> points = new HashMap<String, Integer>();

	private static int pointsOf(String adUnitID) {
		Integer p = points.get(adUnitID);
		return p == null ? 0 : p;
	}

	public static void getScore(String adUnitID, Context context, AdUtilityListener listener, Object extra) {
		listener.onReceiveScore(1, pointsOf(adUnitID));
	}

	public static void reducScore(String adUnitID, Context context, AdUtilityListener listener, int score, Object extra) {
		points.put(adUnitID, pointsOf(adUnitID) - score);
		listener.onReceiveScore(2, pointsOf(adUnitID));
	}

	public static View getAdWallView(Context context, final String adUnitID) {
		TextView wall = new TextView(context);
		wall.setGravity(Gravity.CENTER);
		wall.setBackgroundColor(Color.rgb(90, 40, 120));
		wall.setTextColor(Color.WHITE);
		wall.setText("Ad wall");
		wall.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				points.put(adUnitID, pointsOf(adUnitID) + 10);
			}
		});
		return wall;
	}
}
