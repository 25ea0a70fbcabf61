/*
 * Decides what follows the inventory query that comes after setup. It derives the product's SKU
 * from the game prefix and the product type. A failed query shows an error. An unconsumed purchase
 * of the same SKU is offered for consumption through a RetryPurchaseTask dialog. Otherwise a new
 * order is registered with the server, and its result reaches BillingManager.onResult.
 */
package com.belleria.billing;

import com.belleria.pay.inapp.BillingResult;
import com.belleria.pay.inapp.Inventory;
import com.belleria.pay.inapp.OnInventoryFinishedListener;
import com.belleria.net.NetworkClient;
import com.belleria.order.RegisterOrderCommand;
import com.belleria.params.RequestParams;
import com.belleria.war2victory.data.GameConfig;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.AccountData;
import com.belleria.war2victory.game.ui.dialog.MessageDialog;
import com.belleria.war2victory.game.ui.dialog.DialogHelper;
import com.belleria.war2victory.nen.R;

final class InventoryListener implements OnInventoryFinishedListener {
    final BillingManager manager;

    InventoryListener(BillingManager billingmanager) {
        manager = billingmanager;
    }

    @Override
    public final void onQueryInventoryFinished(BillingResult result, Inventory inventory) {
        RequestParams requestparams = manager.getProduct();
        // The SKU is built before the result is checked, so the product must already be set even
        // when the query failed.
        String sku = (new StringBuilder(String.valueOf(GameConfig.skuPrefix))).append(".diamond_").append(requestparams.getType())
                .toString();
        if (result.isFailure()) {
            String message = GameActivity.instance.getString(R.string.error_purchasing);
            MessageDialog messagedialog = new MessageDialog(GameActivity.instance, (new StringBuilder(String.valueOf(message))).append(result)
                    .toString());
            DialogHelper.show(messagedialog);
            GameActivity.instance.hideLoading();
        } else {
            // 存在未消耗的同一商品时，先提示并处理旧的购买
            if (inventory.hasPurchase(sku)) {
                // Loading is hidden while the dialog waits for confirmation, and no new order is
                // registered in this case.
                GameActivity.instance.hideLoading();
                DialogHelper.show(new RetryPurchaseTask(this, GameActivity.instance, inventory, sku));
                return;
            }
            // 生成订单请求
            RegisterOrderCommand registerordercommand = new RegisterOrderCommand();
            // The price is the product scale as a double, so scale 4 gives 4.0; the item id is the
            // product type.
            registerordercommand.setOrderInfo("YOUR_APP_ID", AccountData.userName, String.valueOf(AccountData.serverId), "001001003",
                    "wst_add_en_001", "USD", "en", 1D * (double) manager.product.getScale(), manager.product.getType());
            NetworkClient.getInstance().execute(manager, registerordercommand);
        }
    }
}
