// Stand-in for the app store's in-app billing library (see BillingHelper): the purchases that the
// store holds and that are not consumed yet, by sku.
package com.belleria.pay.inapp;

import java.util.HashMap;
import java.util.Map;

/** 未消耗的购买 */
public final class Inventory {
	private final Map<String, Purchase> purchases;

	Inventory(final Map<String, Purchase> purchases) {
		this.purchases = new HashMap<String, Purchase>(purchases);
	}

	public boolean hasPurchase(final String sku) {
		return this.purchases.containsKey(sku);
	}

	public Purchase getPurchase(final String sku) {
		return this.purchases.get(sku);
	}
}
