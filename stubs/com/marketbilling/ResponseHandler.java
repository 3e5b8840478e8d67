/*
 * Stand-in for the Market billing client (billing is not rebuilt): keeps the registered observers
 * and hands each answer of the billing service to them, on their Handlers.
 */
package com.marketbilling;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Consumer;

public class ResponseHandler {
	private static final Set<PurchaseObserver> sObservers = new LinkedHashSet<PurchaseObserver>();

	public static synchronized void register(PurchaseObserver observer) {
		sObservers.add(observer);
	}

	public static synchronized void unregister(PurchaseObserver observer) {
		sObservers.remove(observer);
	}

	private static synchronized void answer(Consumer<PurchaseObserver> answer) {
		for (PurchaseObserver observer : sObservers) {
			observer.mHandler.post(() -> answer.accept(observer));
		}
	}

	static void checkBillingSupportedResponse(boolean supported, String type) {
		answer(observer -> observer.onBillingSupported(supported, type));
	}

	static void responseCodeReceived(BillingService.RequestPurchase request, Consts.ResponseCode responseCode) {
		answer(observer -> observer.onRequestPurchaseResponse(request, responseCode));
	}

	static void responseCodeReceived(BillingService.RestoreTransactions request, Consts.ResponseCode responseCode) {
		answer(observer -> observer.onRestoreTransactionsResponse(request, responseCode));
	}
}
