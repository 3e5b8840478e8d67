/*
 * Stand-in for the Market billing client and service (billing is not rebuilt and no market is
 * reached). Its answers go through ResponseHandler, later, and are unpaid: billing is supported, a
 * purchase request is answered as cancelled by the user and never as purchased, and a restore
 * answers RESULT_OK with nothing restored.
 */
package com.marketbilling;

import android.content.Context;
import android.util.Log;

public class BillingService {
	private static final String TAG = "billing";
	private Context mContext;

	public static class RequestPurchase {
		public final String mProductId;

		RequestPurchase(String productId) {
			mProductId = productId;
		}
	}

	public static class RestoreTransactions {
	}

	public void setContext(Context context) {
		mContext = context;
	}

	public boolean checkBillingSupported() {
		ResponseHandler.checkBillingSupportedResponse(true, null);
		return true;
	}

	public boolean requestPurchase(String productId, String productType, String developerPayload) {
		Log.i(TAG, "requestPurchase " + productId + " " + productType + " " + developerPayload);
		ResponseHandler.responseCodeReceived(new RequestPurchase(productId), Consts.ResponseCode.RESULT_USER_CANCELED);
		return true;
	}

	public boolean restoreTransactions() {
		Log.i(TAG, "restoreTransactions");
		ResponseHandler.responseCodeReceived(new RestoreTransactions(), Consts.ResponseCode.RESULT_OK);
		return true;
	}

	public void unbind() {
		mContext = null;
		Log.i(TAG, "unbind");
	}
}
