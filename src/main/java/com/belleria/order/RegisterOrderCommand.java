/*
 * Registers an order with the server before the store purchase starts. Its type 3 is what
 * BillingManager.onResult switches on to launch the purchase flow. A reply with state code 1
 * supplies the orderId used there.
 */
package com.belleria.order;

import com.belleria.net.command.Command;

import org.json.JSONException;
import org.json.JSONObject;

public final class RegisterOrderCommand extends Command {
    public String orderId;
    private int itemId;
    private String appId;
    private String payChannelId;
    private String lgChannelId;
    private String userId;
    private String serverId;
    private String currency;
    private String language;
    private double price;

    public RegisterOrderCommand() {
        type = 3;
    }

    @Override
    public final String getUrlPath() {
        return "/order/register";
    }

    @Override
    public final void parseResponse(String response) {
        try {
            JSONObject jsonobject = new JSONObject(response);
            // A body that is not JSON, has no state_code, or has state 1 without order_id ends
            // with stateCode -1 through the catch.
            stateCode = jsonobject.getInt("state_code");
            // On any other state, orderId stays null.
            if (stateCode == 1) {
                orderId = jsonobject.getString("order_id");
                return;
            }
        } catch (Exception exception) {
            stateCode = -1;
        }
    }

    public final void setOrderInfo(String appId, String userId, String serverId, String payChannelId,
                                   String lgChannelId, String currency, String language, double price, int itemId) {
        this.userId = userId;
        this.serverId = serverId;
        this.appId = appId;
        this.payChannelId = payChannelId;
        this.lgChannelId = lgChannelId;
        this.currency = currency;
        this.language = language;
        this.price = price;
        this.itemId = itemId;
    }

    @Override
    public final JSONObject buildParams() throws JSONException {
        // String fields left null are left out, since JSONObject.put with a null value removes the
        // key; platform is always the fixed "ADD".
        JSONObject jsonobject = new JSONObject();
        jsonobject.put("user_id", userId);
        jsonobject.put("server_id", serverId);
        jsonobject.put("app_id", appId);
        jsonobject.put("pay_channel_id", payChannelId);
        jsonobject.put("lg_channel_id", lgChannelId);
        jsonobject.put("currency", currency);
        jsonobject.put("language", language);
        jsonobject.put("price", price);
        jsonobject.put("item_id", itemId);
        jsonobject.put("platform", "ADD");
        return jsonobject;
    }
}
