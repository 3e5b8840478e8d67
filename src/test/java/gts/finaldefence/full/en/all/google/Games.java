package gts.finaldefence.full.en.all.google;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Starts the game as the launcher does, and reads what reached the native stand-in. */
final class Games {
	static ActivityController<Cocos2dTest> start(String simCountry) {
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class))
				.setSimCountryIso(simCountry);
		ActivityController<Cocos2dTest> game = Robolectric.buildActivity(Cocos2dTest.class).setup();
		idle();
		return game;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** The log lines of a tag, in order, that start with the given prefix. */
	static List<String> logged(String tag, String prefix) {
		List<String> lines = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.startsWith(prefix)) {
				lines.add(item.msg);
			}
		}
		return lines;
	}

	/** What the native stand-in received. */
	static List<String> nativeCalls(String prefix) {
		return logged("native", prefix);
	}
}
