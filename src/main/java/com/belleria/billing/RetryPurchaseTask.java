/*
 * Confirmation dialog shown when an earlier purchase of the same SKU is still unconsumed.
 * Confirming consumes that purchase, and ConsumeListener then reports it to the server like a new
 * one.
 */
package com.belleria.billing;

import android.content.Context;

import com.belleria.pay.inapp.Inventory;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.dialog.MessageDialog;
import com.belleria.war2victory.nen.R;

final class RetryPurchaseTask extends MessageDialog {
    final Inventory dialogInventory;
    final InventoryListener inventoryListener;
    final String goodsSku;

    RetryPurchaseTask(InventoryListener listener, Context context, Inventory parent, String sku) {
        super(context, R.string.waiting_old_purchasing);
        inventoryListener = listener;
        dialogInventory = parent;
        goodsSku = sku;
    }

    @Override
    public final void onConfirm() {
        // The helper and consume listener are reached through the inventory listener's manager, so
        // the shared BillingManager state is used.
        GameActivity.instance.showLoading();
        InventoryListener listener = inventoryListener;
        listener.manager.helper.consume(dialogInventory.getPurchase(goodsSku), inventoryListener.manager.consumeListener);
    }
}
