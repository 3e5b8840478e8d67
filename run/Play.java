/*
 * Starts the game as a player would, on Robolectric's Android: the manifest's launcher activity
 * through create, start and resume. Prints what is on the screen and the log, with what the native
 * stand-in received. Not a test: mvn -q test -Dtest=Play [-Dcountry=US]
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Runs under JUnit only to get Robolectric's Android; it asserts nothing, so it passes unless
 * starting the game throws.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	@Test
	public void play() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The property defaults to an empty SIM country; it is set before the activity is built so
		// that anything read while starting already sees it.
		shadowOf(app.getSystemService(TelephonyManager.class)).setSimCountryIso(System.getProperty("country", ""));
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The class comes from the manifest's launcher entry rather than being named here;
		// asSubclass throws if it is not an Activity.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() takes the activity through create, start and resume and makes it visible.
		Activity game = Robolectric.buildActivity(launcher, launch).setup().get();
		// Runs work posted to the main looper during start, such as AdView's answer to loadAd,
		// before the screen is read.
		shadowOf(Looper.getMainLooper()).idle();

		System.out.println("== screen of " + launcher.getSimpleName());
		print(game.getWindow().getDecorView(), "");
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The latest dialog may already be dismissed, or null, which instanceof rejects.
		if (dialog instanceof AlertDialog && dialog.isShowing()) {
			System.out.println("dialog: " + shadowOf((AlertDialog) dialog).getTitle() + " / "
					+ shadowOf((AlertDialog) dialog).getMessage());
		}
		System.out.println("== log");
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			System.out.println(item.tag + ": " + item.msg);
		}
	}

	/**
	 * Prints the tree depth first, with two more spaces of indent per level.
	 */
	private static void print(View view, String indent) {
		String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
		String visibility = view.getVisibility() == View.VISIBLE ? "visible"
				: view.getVisibility() == View.GONE ? "gone" : "invisible";
		// Buttons are TextViews too, so their labels print as well.
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		System.out.println(indent + view.getClass().getSimpleName() + id + " " + visibility + text);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
