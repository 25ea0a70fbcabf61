/*
 * Builds the request that reports a completed in-app purchase to the server and reads back its
 * status code. setOrderData stores the caller's order reference and the store's purchase fields,
 * buildParams packs them into a JSON body, and parseResponse records the result in stateCode. Call
 * setOrderData before buildParams, or the body carries no purchase data.
 */
package com.belleria.notify;

import com.belleria.net.command.Command;
import org.json.JSONException;
import org.json.JSONObject;

public final class PurchaseNotify extends Command {
    private String orderRef;
    private String orderId;
    private String packageName;
    private String productId;
    private long purchaseTime;
    private String purchaseToken;
    private String originalJson;
    private String signature;

    public PurchaseNotify() {
        // Starting at -1, the same value parseResponse uses for failure, makes a command whose
        // reply was never parsed read as failed.
        super.stateCode = -1;
        super.type = 1;
    }

    @Override
    public final String getUrlPath() {
        return "/notify/001001003";
    }

    @Override
    public final void parseResponse(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            super.stateCode = obj.getInt("stateCode");
        } catch (Exception e) {
            // A null or malformed response, or a missing or non-integer stateCode, all end up here
            // as -1.
            super.stateCode = -1;
        }

    }

    public final void setOrderData(String ref, String orderId, String packageName, String productId, long purchaseTime, String purchaseToken, String originalJson, String signature) {
        this.orderRef = ref;
        this.orderId = orderId;
        this.packageName = packageName;
        this.productId = productId;
        this.purchaseTime = purchaseTime;
        this.purchaseToken = purchaseToken;
        this.originalJson = originalJson;
        this.signature = signature;
    }

    @Override
    public final JSONObject buildParams() throws JSONException {
        JSONObject params = new JSONObject();
        // The top-level orderId carries the caller's reference, not the store order id, which goes
        // inside google_data below.
        params.put("orderId", this.orderRef);
        JSONObject temp = new JSONObject();
        temp.put("orderId", this.orderId);
        temp.put("packageName", this.packageName);
        temp.put("productId", this.productId);
        temp.put("purchaseTime", this.purchaseTime);
        temp.put("purchaseToken", this.purchaseToken);
        temp.put("originalJson", this.originalJson);
        temp.put("signature", this.signature);
        // All store purchase fields are nested as one object under google_data.
        params.put("google_data", temp);
        return params;
    }
}
