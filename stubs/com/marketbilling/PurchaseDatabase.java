/*
 * Stand-in for the Market billing client (billing is not rebuilt): the purchase store, a private
 * database that is opened with the game and closed when it leaves.
 */
package com.marketbilling;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class PurchaseDatabase {
	private final SQLiteDatabase mDb;

	public PurchaseDatabase(Context context) {
		mDb = context.openOrCreateDatabase("purchase.db", Context.MODE_PRIVATE, null);
	}

	public void close() {
		mDb.close();
		Log.i("billing", "purchase database closed");
	}
}
