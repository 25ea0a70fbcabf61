/*
 * Handles buying and using items. handleResponse shows the loading indicator, records the action
 * type in state and fills packet 9004 for a purchase or 9001 for a use. onMessage handles only the
 * 9001 reply and uses state to tell a finished purchase from a finished use. A purchase sends 9004
 * and 9001 together, so the 9001 reply also settles the purchase by reading the stored 9004
 * packet.
 */
package com.belleria.war2victory.game.event;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.MessageListener;
import com.belleria.war2victory.data.net.NetMessage;
import com.belleria.war2victory.data.net.item.ItemBuyPacket;
import com.belleria.war2victory.data.net.item.ItemUsePacket;
import com.belleria.war2victory.game.action.data.ActionData;
import com.belleria.war2victory.game.action.data.ActionDataHandler;
import com.belleria.war2victory.game.action.data.ItemBuyData;
import com.belleria.war2victory.game.action.data.ItemUseData;
import com.belleria.war2victory.game.ui.item.ItemResultPopup;
import com.belleria.war2victory.game.ui.mainui.MainInterface;
import com.belleria.war2victory.game.ui.panel.ShopPanel;
import com.belleria.war2victory.game.ui.popup.BasePopup;

public final class ItemHandler implements MessageListener, EventHandler, ActionDataHandler {
    /**
     * Type of the last action, 57 for buy or 59 for use; onMessage reads it to pick the outcome.
     */
    int state;

    public ItemBuyPacket buyPacket;

    ItemBuyData buyData;

    private ItemUseData useData;

    private ItemUsePacket usePacket;

    @Override
    public void handleResponse(ActionData response) {
        GameActivity context = GameActivity.instance;

        context.showLoading();

        this.state = response.getType();

        switch (this.state) {
            case 57: {
                this.buyData = (ItemBuyData) response;

                this.buyPacket = (ItemBuyPacket) DataCenter
                        .getInstance().getPacket(9004);

                this.buyPacket.setOrder(this.buyData.itemId, this.buyData.payType, this.buyData.count,
                        this.buyData.option);

                // Both packets go in one request. Because 9001 is the only type onMessage handles,
                // the purchase result is read from the 9004 packet when the 9001 reply arrives.
                DataCenter.getInstance().request(false, this, new int[]{9004, 9001});
            }
            break;

            case 59: {
                this.useData = (ItemUseData) response;

                this.usePacket = (ItemUsePacket) DataCenter
                        .getInstance().getPacket(9001);
                // The same item id is added under three byte keys, 0, 1 and 2.
                this.usePacket.addItem((byte) 0, this.useData.itemId);
                this.usePacket.addItem((byte) 1, this.useData.itemId);
                this.usePacket.addItem((byte) 2, this.useData.itemId);

                context.showLoading();

                DataCenter.getInstance().request(false, this, new int[]{9001});
            }
            break;
        }
    }

    @Override
    public void onMessage(NetMessage message) {
        switch (message.type) {
            case 9001:
                // The incoming message replaces the stored packet reference, so the result checked
                // next is the reply's own.
                this.usePacket = (ItemUsePacket) message;

                // When the 9001 result is not 1, none of the branches below run, so no dialog or
                // tip is shown.
                if (this.usePacket.result == 1) {
                    if (this.state == 57) {
                        ItemBuyPacket buyResult = (ItemBuyPacket) DataCenter
                                .getInstance().getPacket(9004);

                        if (buyResult.result == 1) {
                            // payType 0 opens the result popup on tab 3, and any other pay type
                            // opens the shop on tab 1. Both show the purchase tip and then resume
                            // the current popup.
                            if (this.buyData.payType == 0) {
                                ItemResultPopup successDialog = new ItemResultPopup(
                                        GameActivity.instance, "");
                                successDialog.showPanel();
                                successDialog
                                        .selectTab(3);

                                MainInterface
                                        .getInstance()
                                        .tipView
                                        .show(StringIds.purchaseDone);
                            } else {
                                ShopPanel dialog = new ShopPanel(
                                        GameActivity.instance, null);
                                dialog.selectTab(1);
                                dialog.showPanel();

                                MainInterface
                                        .getInstance()
                                        .tipView
                                        .show(StringIds.purchaseDone);
                            }

                            BasePopup.resumeCurrent();
                        } else {
                            MainInterface.getInstance().tipView.show(buyResult.message);
                        }

                        GameActivity.instance.hideLoading();
                    } else {
                        // A finished use reopens the popup the use action came from.
                        this.useData.popup.showPanel();

                        GameActivity.instance.hideLoading();
                    }
                }
                break;
        }
    }
}
