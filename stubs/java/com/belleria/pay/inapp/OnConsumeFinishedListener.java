// Stand-in for the app store's in-app billing library (see BillingHelper): a callback of the store.
package com.belleria.pay.inapp;

public interface OnConsumeFinishedListener {
	void onConsumeFinished(Purchase purchase, BillingResult result);
}
