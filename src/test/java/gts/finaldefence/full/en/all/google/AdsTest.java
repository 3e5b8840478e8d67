/*
 * Checks the ad banner: which one a SIM country picks, where the handler's messages put it, when
 * the network check answers, and removeAds. Cocos2dTest's banner fields and flags are static, so
 * they outlast each start and each test; name order keeps the test that removes the ads last.
 */
package gts.finaldefence.full.en.all.google;

import static gts.finaldefence.full.en.all.google.Games.idle;
import static gts.finaldefence.full.en.all.google.Games.nativeCalls;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Arrays;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;

/** In name order: the last test removes the ads for the rest of the process. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AdsTest {
	/**
	 * The cast assumes the banner sits in a FrameLayout, as the content view is.
	 */
	private static int gravity(View banner) {
		return ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity;
	}

	@Test
	public void bannerByCountry() {
		Cocos2dTest game = Games.start("th").get();
		assertNull(Cocos2dTest.admobView);
		assertSame(game.findViewById(android.R.id.content), game.mobclix_adview_banner.getParent());
		assertEquals(Gravity.BOTTOM | Gravity.LEFT, gravity(game.mobclix_adview_banner));
		assertTrue(Cocos2dTest.bRecieveAd);

		// The flag is static and still true from the first start, so it is cleared to prove that
		// the "jp" start sets it again.
		Cocos2dTest.bRecieveAd = false;
		game = Games.start("jp").get();
		assertNull(game.mobclix_adview_banner);
		assertSame(game.findViewById(android.R.id.content), Cocos2dTest.admobView.getParent());
		assertEquals(Gravity.BOTTOM | Gravity.LEFT, gravity(Cocos2dTest.admobView));
		assertTrue(Cocos2dTest.bRecieveAd);
	}

	@Test
	public void bannerPlacedAndHidden() {
		Games.start("");
		// Indexed by message: 1 bottom left, 2 top left, 3 top right; index 0 is unused since
		// message 0 hides the banner.
		int[] places = { 0, Gravity.BOTTOM | Gravity.LEFT, Gravity.TOP | Gravity.LEFT, Gravity.TOP | Gravity.RIGHT };
		for (int message = 1; message <= 3; message++) {
			Cocos2dTest.seanhandler.sendEmptyMessage(message);
			idle();
			assertEquals(places[message], gravity(Cocos2dTest.admobView));
			assertEquals(View.VISIBLE, Cocos2dTest.admobView.getVisibility());
		}
		Cocos2dTest.seanhandler.sendEmptyMessage(0);
		idle();
		assertEquals(View.INVISIBLE, Cocos2dTest.admobView.getVisibility());
	}

	@Test
	public void networkIsReportedWhileNoAdWasReceived() {
		Cocos2dTest game = Games.start("").get();
		// After start an ad was received, so this reports false; clearing the flag with a network
		// gives true, and removing the active network gives false again.
		assertFalse(Cocos2dTest.callJavaFunc_isHaveNet());
		Cocos2dTest.bRecieveAd = false;
		assertTrue(Cocos2dTest.callJavaFunc_isHaveNet());
		shadowOf(game.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		assertFalse(Cocos2dTest.callJavaFunc_isHaveNet());
	}

	@Test
	public void removeAdsHidesTheBannerForLaterStarts() {
		Cocos2dTest game = Games.start("").get();
		game.removeAds();
		// Called twice, yet the native side must see a single call.
		game.removeAds();
		idle();
		assertEquals(View.INVISIBLE, Cocos2dTest.admobView.getVisibility());
		assertEquals(Arrays.asList("JavaCallCtoRemoveAds"), nativeCalls("JavaCallCtoRemoveAds"));
		Cocos2dTest later = Games.start("").get();
		// A start after removal must leave the content view with one child, so no banner is added
		// beside the game.
		assertEquals(1, ((ViewGroup) later.findViewById(android.R.id.content)).getChildCount());
	}
}
