// Stand-in for the app store's in-app billing library (see BillingHelper): a purchase as the store
// answers it, read from its JSON (orderId, packageName, productId, purchaseTime, developerPayload,
// purchaseToken) and signature.
package com.belleria.pay.inapp;

import org.json.JSONException;
import org.json.JSONObject;

/** 商店的一笔购买 */
public final class Purchase {
	private final String originalJson;
	private final String signature;
	private final JSONObject json;

	public Purchase(final String originalJson, final String signature) {
		this.originalJson = originalJson;
		this.signature = signature;
		try {
			this.json = new JSONObject(originalJson);
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public String getOrderId() { return this.json.optString("orderId"); }
	public String getPackageName() { return this.json.optString("packageName"); }
	public String getSku() { return this.json.optString("productId"); }
	public long getPurchaseTime() { return this.json.optLong("purchaseTime"); }
	public String getDeveloperPayload() { return this.json.optString("developerPayload"); }
	public String getToken() { return this.json.optString("purchaseToken"); }
	public String getOriginalJson() { return this.originalJson; }
	public String getSignature() { return this.signature; }
}
