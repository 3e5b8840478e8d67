/*
 * Stand-in for the cocos2d-x engine's activity: the engine is not rebuilt. It sets up the sound
 * player that the game limits, and keeps the package name that the engine reads its data from.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {
	protected Cocos2dxSound soundPlayer;
	private static String packageName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		soundPlayer = new Cocos2dxSound();
	}

	protected void setPackageName(String packageName) {
		Cocos2dxActivity.packageName = packageName;
	}
}
