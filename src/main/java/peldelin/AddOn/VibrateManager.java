/*
 * Passes each request straight to the given Vibrator: a time in milliseconds, a pattern with its
 * repeat index, or a cancel.
 */
package peldelin.AddOn;

import android.os.Vibrator;

public class VibrateManager {
	private Vibrator vibrator;

	public VibrateManager(Vibrator vibrator) {
		this.vibrator = vibrator;
	}

	public void start(long lVibrateTime) {
		vibrator.vibrate(lVibrateTime);
	}

	public void start(long[] alVibrateTime, int uRepeatTime) {
		vibrator.vibrate(alVibrateTime, uRepeatTime);
	}

	public void stop() {
		vibrator.cancel();
	}
}
