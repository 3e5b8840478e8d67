/*
 * Drives the game's features through the static entry points of GTActivity and Cocos2dTest on a
 * fresh start before each test, checking views, intents, the vibrator and what the native side
 * received. The frame holds the text field at 0, the GL view at 1 and the VideoManager at 2. The
 * MediaControl becomes child 3 only when the video is first shown, so tests reach it after
 * playVedio. Many calls post to the main looper, hence idle() before asserting.
 */
package gts.finaldefence.full.en.all.google;

import static gts.finaldefence.full.en.all.google.Games.idle;
import static gts.finaldefence.full.en.all.google.Games.nativeCalls;
import static gts.finaldefence.full.en.all.google.Games.nextStarted;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Looper;
import android.os.Process;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxMessages;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.shadows.ShadowVideoView;

import peldelin.AddOn.GTActivity;
import peldelin.AddOn.Video.MediaControl;
import peldelin.AddOn.Video.VideoManager;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
	/**
	 * The Market details page of this package, expected from rate, share and native message 6.
	 */
	private static final String MARKET_PAGE = "https://market.android.com/details?id=gts.finaldefence.full.en.all.google";
	private ActivityController<Cocos2dTest> controller;
	private Cocos2dTest game;
	private FrameLayout frame;

	/**
	 * Starts with an empty SIM country and keeps the controller, so later lifecycle steps can be
	 * driven, as in the wall points test.
	 */
	@Before
	public void start() {
		controller = Games.start("");
		game = controller.get();
		frame = game.findViewById(R.id.framelayout1);
	}

	@Test
	public void startShowsTheGameViewOverTheTextFieldAndHidesTheVideo() {
		// A fresh start must show the GL view above the text field, with the video gone.
		assertSame(game.findViewById(R.id.textField), frame.getChildAt(0));
		assertTrue(frame.getChildAt(1) instanceof Cocos2dxGLSurfaceView);
		assertEquals(View.VISIBLE, frame.getChildAt(1).getVisibility());
		assertTrue(frame.getChildAt(2) instanceof VideoManager);
		assertEquals(View.GONE, frame.getChildAt(2).getVisibility());
	}

	@Test
	public void videoHidesTheGameUntilItEndsOrFails() {
		View gameView = frame.getChildAt(1);
		ShadowVideoView video = shadowOf((VideoManager) frame.getChildAt(2));
		GTActivity.playVedio("intro");
		idle();
		// The name becomes a raw resource URI in this package.
		assertEquals("android.resource://gts.finaldefence.full.en.all.google/raw/intro", video.getVideoURIString());
		assertEquals(View.GONE, gameView.getVisibility());
		assertEquals(View.VISIBLE, frame.getChildAt(3).getVisibility());
		// Completion with a null player must restore the game view and hide the control.
		video.getOnCompletionListener().onCompletion(null);
		idle();
		assertEquals(View.VISIBLE, gameView.getVisibility());
		assertEquals(View.GONE, frame.getChildAt(3).getVisibility());

		GTActivity.playVedio("intro");
		idle();
		// Handled, so the player does not also complete.
		assertTrue(video.getOnErrorListener().onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0));
		idle();
		assertEquals(View.VISIBLE, gameView.getVisibility());
		// The native side is told 1 for a video that ended and -1 for one that failed.
		assertEquals(Arrays.asList("playVideoOnComplete 1", "playVideoOnComplete -1"), nativeCalls("playVideo"));
	}

	@Test
	public void mediaControlPausesAndFollowsThePlayback() {
		VideoManager video = (VideoManager) frame.getChildAt(2);
		// A 65000 ms length shows as "1:05".
		shadowOf(video).setDuration(65000);
		GTActivity.playVedio("intro");
		idle();
		MediaControl control = (MediaControl) frame.getChildAt(3);
		video.seekTo(5000);
		// The control refreshes once a second while shown, so a second must pass before the seek
		// to 5000 ms shows as "0:05".
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("0:05", ((TextView) control.findViewById(R.id.time_current)).getText().toString());
		assertEquals("1:05", ((TextView) control.findViewById(R.id.time)).getText().toString());
		// The first click pauses the playing video, and the second resumes it.
		control.findViewById(R.id.pause).performClick();
		assertFalse(video.isPlaying());
		control.findViewById(R.id.pause).performClick();
		assertTrue(video.isPlaying());
	}

	@Test
	public void savedDataSurvivesARestart() {
		// One index holds a float, an int and a String at once, since SaveManager keys them apart.
		GTActivity.updateData(1, 2.5f);
		GTActivity.updateData(1, 7);
		GTActivity.updateData(1, "hero");
		GTActivity.writeDataToFile();
		// The values are asserted after a new start, so they must come back through the written
		// file.
		Games.start("");
		assertEquals(2.5f, GTActivity.getData(1, 0f), 0f);
		assertEquals(7, GTActivity.getData(1, 0));
		assertEquals("hero", GTActivity.getData(1, ""));
		// An index never saved returns the given default.
		assertEquals(9, GTActivity.getData(2, 9));
	}

	@Test
	public void vibratesForATimeOrAPattern() {
		ShadowVibrator vibrator = shadowOf(game.getSystemService(Vibrator.class));
		GTActivity.vibrateStart(300);
		assertEquals(300, vibrator.getMilliseconds());
		// A pattern with repeat index 1 must reach the vibrator unchanged.
		GTActivity.vibrateStart(new long[] { 0, 100, 50 }, 1);
		assertArrayEquals(new long[] { 0, 100, 50 }, vibrator.getPattern());
		assertEquals(1, vibrator.getRepeat());
		GTActivity.vibrateStop();
		assertTrue(vibrator.isCancelled());
	}

	@Test
	public void keepsTheScreenOnAndOff() {
		// The flag lands on the GL view only after the posted work runs.
		GTActivity.keepScreenOn(true);
		idle();
		assertTrue(frame.getChildAt(1).getKeepScreenOn());
		GTActivity.keepScreenOn(false);
		idle();
		assertFalse(frame.getChildAt(1).getKeepScreenOn());
	}

	@Test
	public void focusGoesToTheGameViewOrTheTextField() {
		// Argument 1 moves focus to the text field, and 0 moves it to the GL view.
		GTActivity.callJavaFunc_changeFocus(1);
		idle();
		assertTrue(frame.getChildAt(0).isFocused());
		GTActivity.callJavaFunc_changeFocus(0);
		idle();
		assertTrue(frame.getChildAt(1).isFocused());
	}

	@Test
	public void deviceFactsComeFromThePhone() {
		TelephonyManager phone = game.getSystemService(TelephonyManager.class);
		// The device id and SIM country are set only after start, so the getters must read the
		// phone on each call.
		shadowOf(phone).setDeviceId("356938035643809");
		shadowOf(phone).setSimCountryIso("fr");
		assertEquals("en", GTActivity.getSystemLanguage());
		assertEquals("gts.finaldefence.full.en.all.google", GTActivity.getApplicationPackageName());
		assertEquals(Build.MODEL, Cocos2dTest.callJavaFunc_getDeviceName());
		assertEquals("356938035643809", Cocos2dTest.callJavaFunc_getDeviceIMEI());
		assertEquals("fr", Cocos2dTest.callJavaFunc_getDeviceCountry());
	}

	@Test
	public void updateDialogOpensTheUrlOfTheLatestMessage() {
		// The message has three "$"-separated fields; the last is the URL that the positive button
		// opens.
		GTActivity.showSystemDialog("new$1.2$http://example.com/a.apk");
		idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("http://example.com/a.apk", nextStarted().getDataString());
		// A second message must show a dialog that opens its own URL, not the first one's.
		GTActivity.showSystemDialog("new$1.3$http://example.com/b.apk");
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("http://example.com/b.apk", nextStarted().getDataString());
	}

	@Test
	public void nativeMessagesGoBothWays() {
		// Each outgoing message reaches the native side as one call with its id and value.
		Cocos2dxMessages.SendMessgesS(3, "hello");
		Cocos2dxMessages.SendMessgesI(4, 5);
		assertEquals(Arrays.asList("SendMessageToNativeS 3 hello", "SendMessageToNativeI 4 5"), nativeCalls("SendMessage"));
		// Incoming id 1 opens the given URL, 6 opens the market page, 7 starts nothing, and 2
		// finishes the game and kills the process.
		Cocos2dxMessages.GetMessageFromNativeHandle(1, "http://example.com/news");
		assertEquals("http://example.com/news", nextStarted().getDataString());
		Cocos2dxMessages.GetMessageFromNativeHandle(6, "");
		assertEquals(MARKET_PAGE, nextStarted().getDataString());
		Cocos2dxMessages.GetMessageFromNativeHandle(7, "12");
		assertNull(nextStarted());
		Cocos2dxMessages.GetMessageFromNativeHandle(2, "");
		assertTrue(game.isFinishing());
		assertTrue(org.robolectric.shadows.ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void shareSendsTheGameTheModelAndTheMarketUrl() {
		Cocos2dTest.callJavaFunc_share();
		Intent share = nextStarted();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		// The share text joins the title, the device model and the market page.
		assertEquals("Playing # Final Defence # on my " + Build.MODEL + " ," + MARKET_PAGE,
				share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void rateOpensTheMarketPage() {
		Cocos2dTest.callJavaFunc_rate();
		Intent rate = nextStarted();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals(MARKET_PAGE, rate.getDataString());
	}

	@Test
	public void backIsSwallowedAndTheDpadPassedOn() {
		// Back is consumed without finishing the game; each d-pad key returns false, so the system
		// handles it.
		assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(game.isFinishing());
		for (int key : new int[] { KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_UP,
				KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER }) {
			assertFalse(game.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key)));
		}
	}

	@Test
	public void adWallOpensAndBackReturnsToTheGame() {
		// The ad wall opens as AdwallActivity, whose layout must hold the one wall view from
		// AdUtility.
		Cocos2dTest.startTapJoy(0);
		Intent intent = nextStarted();
		assertEquals(AdwallActivity.class.getName(), intent.getComponent().getClassName());
		AdwallActivity wall = Robolectric.buildActivity(AdwallActivity.class, intent).setup().get();
		assertEquals(1, ((LinearLayout) wall.findViewById(R.id.layout)).getChildCount());
		// AdwallActivity does not override Back, so Back finishes the wall.
		wall.onBackPressed();
		assertTrue(wall.isFinishing());
	}

	@Test
	public void wallPointsBecomeMoneyAndAreSpent() {
		// Drops the log from the start in @Before, so the list below holds only this test's calls.
		ShadowLog.clear();
		Cocos2dTest.callJavaFunc_gameinitOver();
		idle();
		// A tap on the wall earns 10 points in AdUtility, which later score queries report.
		Cocos2dTest.startTapJoy(0);
		AdwallActivity wall = Robolectric.buildActivity(AdwallActivity.class, nextStarted()).setup().get();
		((LinearLayout) wall.findViewById(R.id.layout)).getChildAt(0).performClick();
		controller.pause().resume();
		controller.pause().resume();
		game.onReceiveScore(1, -5);
		game.onReceiveScore(2, 8);
		game.onReceiveScoreFailed(1, 3);
		game.getUpdatePoints("gold", 7);
		// The list fixes the amount and order of every native call starting with "Trans" across
		// all steps here, so adding or removing a step changes it.
		assertEquals(Arrays.asList("TransTapjoyPointsToMoney 0", "TransTapjoyPointsToMoney 10", "TransTapjoyPointsToMoney 0",
				"TransTapjoyPointsToMoney 0", "TransTapjoyPointsToMoney 7"), nativeCalls("Trans"));
	}
}
