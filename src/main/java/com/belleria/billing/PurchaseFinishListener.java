/*
 * Receives the outcome of the store purchase screen. A failure shows an error and ends the flow. A
 * purchase whose SKU matches the current product is consumed through the manager's
 * ConsumeListener, and any other SKU only clears the loading indicator.
 */
package com.belleria.billing;

import com.belleria.pay.inapp.BillingResult;
import com.belleria.pay.inapp.OnPurchaseFinishedListener;
import com.belleria.pay.inapp.Purchase;
import com.belleria.params.RequestParams;
import com.belleria.war2victory.data.GameConfig;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.dialog.MessageDialog;
import com.belleria.war2victory.game.ui.dialog.DialogHelper;
import com.belleria.war2victory.nen.R;

final class PurchaseFinishListener implements OnPurchaseFinishedListener {
    final BillingManager manager;

    PurchaseFinishListener(BillingManager billingmanager) {
        manager = billingmanager;
    }

    @Override
    public final void onPurchaseFinished(BillingResult result, Purchase purchase) {
        // 商品购买后的回调（注意，这个不代表商品购买成功）
        if (result.isFailure()) {
            String message = GameActivity.instance.getString(R.string.error_purchasing);
            MessageDialog messagedialog = new MessageDialog(GameActivity.instance, (new StringBuilder(String.valueOf(message))).append(result)
                    .toString());
            DialogHelper.show(messagedialog);
            GameActivity.instance.hideLoading();
            return;
        }
        RequestParams requestparams = manager.getProduct();
        String sku = (new StringBuilder(String.valueOf(GameConfig.skuPrefix))).append(".diamond_").append(requestparams.getType())
                .toString();
        // 仅处理当前商品的购买，并消耗该凭证
        if (purchase.getSku().equals(sku)) {
            // Loading is shown again before consuming, because consumption and the server
            // notification that follows both run asynchronously.
            GameActivity.instance.showLoading();
            manager.helper.consume(purchase, manager.consumeListener);
            return;
        }
        // A purchase for another SKU is neither consumed nor reported.
        GameActivity.instance.hideLoading();
    }
}
