// Stand-in for the app store's in-app billing library (com.belleria.pay.inapp; no served package has
// it): the result of a store call, a response code and its text. See BillingHelper.
package com.belleria.pay.inapp;

/** 商店调用的结果 */
public final class BillingResult {
	public static final int OK = 0;
	public static final int ITEM_NOT_OWNED = 8;
	public static final int USER_CANCELLED = -1005;

	private final int response;
	private final String message;

	public BillingResult(final int response, final String message) {
		this.response = response;
		this.message = message;
	}

	public boolean isSuccess() {
		return this.response == OK;
	}

	public boolean isFailure() {
		return !this.isSuccess();
	}

	@Override
	public String toString() {
		return this.message + " (response: " + this.response + ")";
	}
}
