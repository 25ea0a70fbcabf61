// Stand-in for the app store's in-app billing library (com.belleria.pay.inapp; no served package has
// it). There is no store here: setup succeeds, and the store's purchase screen answers the activity
// at once with request code 10001 as unpaid (the user cancelled). Only a test's own call to payNext()
// makes the next purchase paid: the store then holds it, with its sku and payload, until it is
// consumed. Callbacks come on the main thread, as the store's do.
package com.belleria.pay.inapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/** 应用商店内购的替身 */
public final class BillingHelper {
	/** 购买界面回应活动时用的请求码 */
	private static final int PURCHASE_REQUEST = 10001;
	/** 商店持有、尚未消耗的购买, 按sku */
	private static final Map<String, Purchase> owned = new LinkedHashMap<String, Purchase>();
	private static boolean payNext;
	private static int orders;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnPurchaseFinishedListener purchaseListener;

	public BillingHelper(final Context context) {
	}

	/** 只有测试自己调用: 下一次购买付款 */
	public static void payNext() {
		payNext = true;
	}

	public void prepare() {
	}

	public void startSetup(final OnSetupFinishedListener listener) {
		this.handler.post(() -> listener.onSetupFinished(new BillingResult(BillingResult.OK, "Setup successful.")));
	}

	public void queryInventory(final OnInventoryFinishedListener listener) {
		final Inventory inventory = new Inventory(owned);
		this.handler.post(() -> listener.onQueryInventoryFinished(new BillingResult(BillingResult.OK, "Inventory refreshed."), inventory));
	}

	/** 购买界面: 未付款时以取消回应, 付款时商店持有这笔购买并回应它 */
	public void launchPurchaseFlow(final Activity activity, final String sku, final OnPurchaseFinishedListener listener,
			final String payload) {
		this.purchaseListener = listener;
		final Intent data = new Intent();
		int resultCode = Activity.RESULT_CANCELED;
		if (payNext) {
			payNext = false;
			try {
				final JSONObject json = new JSONObject().put("orderId", "STORE." + ++orders)
						.put("packageName", activity.getPackageName()).put("productId", sku)
						.put("purchaseTime", System.currentTimeMillis()).put("developerPayload", payload)
						.put("purchaseToken", UUID.randomUUID().toString());
				owned.put(sku, new Purchase(json.toString(), ""));
				data.putExtra("INAPP_PURCHASE_DATA", json.toString());
				data.putExtra("INAPP_DATA_SIGNATURE", "");
				resultCode = Activity.RESULT_OK;
			} catch (JSONException e) {
				throw new IllegalStateException(e);
			}
		}
		final int code = resultCode;
		this.handler.post(() -> {
			try {
				final Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
				result.setAccessible(true);
				result.invoke(activity, PURCHASE_REQUEST, code, data);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		});
	}

	/** 购买界面的回应; 不是购买请求时返回false */
	public boolean handleActivityResult(final int requestCode, final int resultCode, final Intent data) {
		final OnPurchaseFinishedListener listener = this.purchaseListener;
		if (requestCode != PURCHASE_REQUEST || listener == null) {
			return false;
		}
		this.purchaseListener = null;
		if (resultCode != Activity.RESULT_OK || data == null || data.getStringExtra("INAPP_PURCHASE_DATA") == null) {
			listener.onPurchaseFinished(new BillingResult(BillingResult.USER_CANCELLED, "User cancelled."), null);
			return true;
		}
		final Purchase purchase = new Purchase(data.getStringExtra("INAPP_PURCHASE_DATA"), data.getStringExtra("INAPP_DATA_SIGNATURE"));
		listener.onPurchaseFinished(new BillingResult(BillingResult.OK, "Success"), purchase);
		return true;
	}

	/** 消耗: 商店不再持有它; 商店没有这笔购买时失败 */
	public void consume(final Purchase purchase, final OnConsumeFinishedListener listener) {
		this.handler.post(() -> {
			final Purchase held = owned.get(purchase.getSku());
			if (held != null && held.getToken().equals(purchase.getToken())) {
				owned.remove(purchase.getSku());
				listener.onConsumeFinished(purchase, new BillingResult(BillingResult.OK, "Successful consume of sku " + purchase.getSku()));
			} else {
				listener.onConsumeFinished(purchase, new BillingResult(BillingResult.ITEM_NOT_OWNED, "Item not owned."));
			}
		});
	}
}
