// Stand-in for the app store's in-app billing library (see BillingHelper): a callback of the store.
package com.belleria.pay.inapp;

public interface OnSetupFinishedListener {
	void onSetupFinished(BillingResult result);
}
