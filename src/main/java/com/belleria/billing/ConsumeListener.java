/*
 * Handles the end of consuming a store purchase. On success it copies the purchase details into a
 * PurchaseNotify and sends it to the server with the BillingManager as callback, so the reply
 * arrives in BillingManager.onResult. On failure it shows an error dialog and clears the loading
 * indicator.
 */
package com.belleria.billing;

import com.belleria.pay.inapp.BillingResult;
import com.belleria.pay.inapp.OnConsumeFinishedListener;
import com.belleria.pay.inapp.Purchase;
import com.belleria.net.NetworkClient;
import com.belleria.notify.PurchaseNotify;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.dialog.MessageDialog;
import com.belleria.war2victory.game.ui.dialog.DialogHelper;
import com.belleria.war2victory.nen.R;

final class ConsumeListener implements OnConsumeFinishedListener {
    final BillingManager manager;

    ConsumeListener(BillingManager billingmanager) {
        manager = billingmanager;
    }

    @Override
    public final void onConsumeFinished(Purchase purchase, BillingResult result) {
        if (result.isSuccess()) {
            String originalJson = purchase.getOriginalJson();
            String orderId = purchase.getOrderId();
            String packageName = purchase.getPackageName();
            String sku = purchase.getSku();
            long purchaseTime = purchase.getPurchaseTime();
            String developerPayload = purchase.getDeveloperPayload();
            String token = purchase.getToken();
            String signature = purchase.getSignature();
            PurchaseNotify purchasenotify = new PurchaseNotify();
            purchasenotify.setOrderData(developerPayload, orderId, packageName, sku, purchaseTime, token, originalJson,
                    signature);
            NetworkClient networkclient = NetworkClient.getInstance();
            // Loading stays visible here, because the flow goes on until the server reply is
            // handled in onResult.
            networkclient.execute(manager, purchasenotify);
            return;
        } else {
            String message = GameActivity.instance.getString(R.string.error_while_consuming);
            // The message is the localized error text followed by the result's string form.
            MessageDialog messagedialog = new MessageDialog(GameActivity.instance, (new StringBuilder(String.valueOf(message))).append(result)
                    .toString());
            DialogHelper.show(messagedialog);
            GameActivity.instance.hideLoading();
            return;
        }
    }
}
