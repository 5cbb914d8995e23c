/*
 * Stand-in for the store's in-app billing service, which can't be had here. It never takes a
 * payment: every purchase answers unpaid, unless a test's own call has set it to answer paid.
 */
package com.android.vending.billing;

public final class Billing {

	private static boolean paid;

	/** Asks the store for the item; true only if it is paid for. */
	public static boolean purchase(String item) {
		return paid;
	}

	/** For tests only: makes every later purchase answer paid or unpaid. */
	public static void setPaid(boolean paidForTest) {
		paid = paidForTest;
	}
}
