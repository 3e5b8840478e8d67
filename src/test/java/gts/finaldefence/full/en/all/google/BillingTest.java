/*
 * Checks purchases through the billing client in com.marketbilling, which logs its requests under
 * "billing", answers purchase requests as cancelled and restores with nothing restored. The paid
 * path is therefore driven by calling the purchase observer directly. Each step is followed by
 * idle so posted work runs before asserting.
 */
package gts.finaldefence.full.en.all.google;

import static gts.finaldefence.full.en.all.google.Games.idle;
import static gts.finaldefence.full.en.all.google.Games.nativeCalls;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.marketbilling.Consts;
import com.marketbilling.PurchaseObserver;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
	/**
	 * An empty prefix matches every line of the tag.
	 */
	private static List<String> billingLog() {
		return Games.logged("billing", "");
	}

	@Test
	public void buyGoldAsksBillingOnceItIsSupported() {
		Games.start("");
		// bSuport is static; false makes a buy show the not supported dialog instead of sending a
		// request.
		Cocos2dTest.bSuport = false;
		Cocos2dTest.buyGoldbyCheckOut(0);
		idle();
		assertEquals("Purchases not supported", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		Cocos2dTest.bSuport = true;
		// Gold index 0 requests product p0, and index 2 requests p3.
		Cocos2dTest.buyGoldbyCheckOut(0);
		Cocos2dTest.buyGoldbyCheckOut(2);
		idle();
		assertTrue(billingLog().containsAll(Arrays.asList("requestPurchase p0 inapp developer@example.com",
				"requestPurchase p3 inapp developer@example.com")));
		// Billing answers unpaid.
		assertEquals(0, nativeCalls("TransTapjoyPointsToMoney").size());
	}

	@Test
	public void purchaseAddsCoinsAndRemovesTheAds() throws Exception {
		Cocos2dTest game = Games.start("").get();
		// Reads the private observer by its name, so renaming that field breaks this test.
		Field observer = Cocos2dTest.class.getDeclaredField("mDungeonsPurchaseObserver");
		observer.setAccessible(true);
		// What the Market would send for a paid purchase; the stand-in never does.
		((PurchaseObserver) observer.get(game)).onPurchaseStateChange(Consts.PurchaseState.PURCHASED, "p3", 1, 0L, null);
		idle();
		// A paid p3 must credit 350000 through the native call and remove the ads once.
		assertEquals(Arrays.asList("TransTapjoyPointsToMoney 350000"), nativeCalls("TransTapjoyPointsToMoney"));
		assertEquals(1, nativeCalls("JavaCallCtoRemoveAds").size());
		assertEquals(View.INVISIBLE, Cocos2dTest.admobView.getVisibility());
	}

	@Test
	public void transactionsAreRestoredOnlyUntilTheFirstSuccess() {
		Cocos2dTest game = Games.start("").get();
		assertTrue(billingLog().contains("restoreTransactions"));
		// The first start restores transactions and records db_initialized in the activity's
		// preferences; the second start then logs nothing under billing.
		assertTrue(game.getPreferences(Context.MODE_PRIVATE).getBoolean("db_initialized", false));
		ShadowLog.clear();
		Games.start("");
		assertEquals(0, billingLog().size());
	}

	@Test
	public void billingDialogsLearnMoreOpensTheLocalHelp() {
		Cocos2dTest game = Games.start("").get();
		// Row id - 1 holds the title and message strings expected for dialog id.
		int[][] dialogs = { { R.string.cannot_connect_title, R.string.cannot_connect_message },
				{ R.string.billing_not_supported_title, R.string.billing_not_supported_message },
				{ R.string.subscriptions_not_supported_title, R.string.subscriptions_not_supported_message } };
		for (int id = 1; id <= 3; id++) {
			game.showDialog(id);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals(game.getString(dialogs[id - 1][0]), shadowOf(dialog).getTitle().toString());
			assertEquals(game.getString(dialogs[id - 1][1]), shadowOf(dialog).getMessage().toString());
			// The negative button is the learn more button here; it must open the local support
			// page.
			dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			idle();
			assertEquals("http://market.android.com/support/?hl=en&gl=us", Games.nextStarted().getDataString());
		}
	}

	@Test
	public void leavingClosesThePurchaseStoreAndUnbinds() {
		ActivityController<Cocos2dTest> game = Games.start("");
		// Leaving must both close the purchase database and unbind from the service.
		game.pause().stop().destroy();
		assertTrue(billingLog().containsAll(Arrays.asList("purchase database closed", "unbind")));
	}
}
