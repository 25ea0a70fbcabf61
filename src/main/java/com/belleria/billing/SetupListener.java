/*
 * Continues the purchase flow once the billing helper's setup ends: success moves on to the
 * inventory query, and failure shows an error.
 */
package com.belleria.billing;

import com.belleria.pay.inapp.BillingResult;
import com.belleria.pay.inapp.OnSetupFinishedListener;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.dialog.MessageDialog;
import com.belleria.war2victory.game.ui.dialog.DialogHelper;
import com.belleria.war2victory.nen.R;

final class SetupListener implements OnSetupFinishedListener {
    final BillingManager manager;

    SetupListener(BillingManager billingmanager) {
        manager = billingmanager;
    }

    @Override
    public final void onSetupFinished(BillingResult result) {
        // 发起购买前的设置
        if (result.isSuccess()) {
            // This uses the inventoryListener that startSetup created before setup began.
            manager.helper.queryInventory(manager.inventoryListener);
            return;
        } else {
            String message = GameActivity.instance.getString(R.string.problem_setting_up_inapp_billing);
            MessageDialog messagedialog = new MessageDialog(GameActivity.instance,
                    (new StringBuilder(String.valueOf(message))).append(result).toString());
            DialogHelper.show(messagedialog);
            GameActivity.instance.hideLoading();
            // Clearing the helper makes the next startSetup create and set up a new one, instead
            // of querying inventory on a helper whose setup failed.
            manager.helper = null;
            return;
        }
    }
}
