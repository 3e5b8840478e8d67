/*
 * Stand-in for the Market billing client (billing is not rebuilt): the states and response codes
 * in use.
 */
package com.marketbilling;

public class Consts {
	public enum PurchaseState {
		PURCHASED, CANCELED
	}

	public enum ResponseCode {
		RESULT_OK, RESULT_USER_CANCELED
	}
}
