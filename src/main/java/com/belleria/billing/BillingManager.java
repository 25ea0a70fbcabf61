/*
 * Drives an in-app diamond purchase from start to server confirmation. startSetup sets up the
 * billing helper and then queries the inventory. That query either offers to consume an old
 * purchase or registers an order with the server. The order reply comes back through onResult,
 * which launches the purchase flow. The purchase is then consumed and reported, and that reply
 * lands in onResult again. The product given to setProduct is read at several steps, so it must be
 * set before startSetup.
 */
package com.belleria.billing;

import android.content.Intent;

import com.belleria.pay.inapp.BillingHelper;
import com.belleria.net.CommandCallback;
import com.belleria.net.command.Command;
import com.belleria.order.RegisterOrderCommand;
import com.belleria.params.RequestParams;
import com.belleria.war2victory.GameActivityBelleria;
import com.belleria.war2victory.data.GameConfig;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.dialog.MessageDialog;
import com.belleria.war2victory.game.ui.dialog.DialogHelper;
import com.belleria.war2victory.nen.R;

public final class BillingManager implements CommandCallback, ActivityResultListener {
    /**
     * A single shared instance, created on the first getInstance call.
     */
    private static BillingManager instance;
    /**
     * These fields are package-visible so that the listener classes can reach the helper, the
     * other listeners and the current product.
     */
    ConsumeListener consumeListener;
    BillingHelper helper;
    InventoryListener inventoryListener;
    RequestParams product;
    private SetupListener setupListener;
    private PurchaseFinishListener purchaseFinishListener;

    public static BillingManager getInstance() {
        if (instance == null) {
            instance = new BillingManager();
        }
        return instance;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 将购买界面的返回结果转发给支付辅助工具
        if (helper == null) {
            return;
        }

        // Only results with request code 10001 are handed to the helper; any other request code is
        // ignored here.
        if (requestCode == 10001) {
            GameActivity.instance.showLoading();
            helper.handleActivityResult(requestCode, resultCode, data);
        }
    }

    public final void setProduct(RequestParams requestparams) {
        product = requestparams;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.belleria.net.CommandCallback#onResult(com.belleria.pay.net.command.
     * Command)
     */
    @Override
    public final void onResult(Command command) {
        // 处理网络访问的结果
        if (command.stateCode != 1) {
            // Any state code other than 1 ends the flow with an error dialog, including the -999
            // that CommandTask sets when the HTTP call fails.
            DialogHelper.show(new MessageDialog(GameActivity.instance, R.string.pay_error_1));
            GameActivity.instance.hideLoading();
            return;
        }
        switch (command.type) {
            default:
                break;

            // Type 3 is an order registration, and the returned orderId is passed as the last
            // argument of the purchase launch.
            case 3:
                RegisterOrderCommand registerordercommand = (RegisterOrderCommand) command;
                RequestParams requestparams = product;
                // For example, skuPrefix "com.game" and type 5 give "com.game.diamond_5";
                // InventoryListener and PurchaseFinishListener build the same string.
                String sku = (new StringBuilder(String.valueOf(GameConfig.skuPrefix))).append(".diamond_")
                        .append(requestparams.getType()).toString();
                helper.launchPurchaseFlow(GameActivity.instance, sku, purchaseFinishListener, registerordercommand.orderId);
                break;

            // Type 1 is treated as the last step of the flow, so loading is cleared and the
            // success dialog is shown.
            case 1:
                GameActivity.instance.hideLoading();
                DialogHelper.show(new MessageDialog(GameActivity.instance, R.string.pay_success));
                break;
        }
    }

    public final void startSetup() {
        // 开始发起购买流程
        GameActivity.instance.showLoading();
        // 购买凭证回调
        if (purchaseFinishListener == null) {
            purchaseFinishListener = new PurchaseFinishListener(this);
        }
        // 发起支付请求前的监听器，主要处理支付的设置
        if (setupListener == null) {
            setupListener = new SetupListener(this);
        }
        // 凭证消耗的监听器
        if (consumeListener == null) {
            consumeListener = new ConsumeListener(this);
        }
        if (inventoryListener == null) {
            inventoryListener = new InventoryListener(this);
        }
        // 支付的辅助工具，为空的时候才创建，否则使用原来的数据
        if (helper == null) {
            // The helper is built only once. This listener is registered first so that results
            // from the purchase screen reach onActivityResult. Later calls reuse the helper and go
            // straight to the inventory query.
            GameActivityBelleria.instance.setActivityResultListener(this);
            helper = new BillingHelper(GameActivity.instance);
            helper.prepare();
            helper.startSetup(setupListener);
        } else {
            helper.queryInventory(inventoryListener);
        }
    }

    public final RequestParams getProduct() {
        return product;
    }
}
