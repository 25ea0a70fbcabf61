/*
 * Carries out market trades. handleResponse compares the order's total cost with the player's gold
 * and either prompts a recharge or sends packet 7001. The 7001 reply stores the new gold and asks
 * for 8005, and the 8005 reply shows the trade result. The trade field links the request to both
 * replies.
 */
package com.belleria.war2victory.game.event;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.MessageListener;
import com.belleria.war2victory.data.net.NetMessage;
import com.belleria.war2victory.data.net.player.PlayerInfo;
import com.belleria.war2victory.data.net.trade.TradePacket;
import com.belleria.war2victory.game.action.data.ActionData;
import com.belleria.war2victory.game.action.data.ActionDataHandler;
import com.belleria.war2victory.game.action.data.TradeData;
import com.belleria.war2victory.game.ui.dialog.DialogHelper;
import com.belleria.war2victory.game.ui.recharge.RechargePromptPopup;
import com.belleria.war2victory.game.ui.trade.TradeResultDialog;

public final class MarketHandler implements MessageListener, EventHandler, ActionDataHandler {
    /**
     * tag
     */
    private final String tag = "MarketEvent";

    /**
     * Fetched when the field is initialised: the one 1005 packet, whose gold is the balance the
     * check below uses.
     */
    PlayerInfo marketInfo = (PlayerInfo) DataCenter.getInstance()
            .getPacket(1005);

    NetMessage hero = DataCenter.getInstance().getPacket(
            8019);

    private TradeData trade;

    @Override
    public void handleResponse(ActionData response) {
        switch (response.getType()) {
            case 14: {
                this.trade = (TradeData) response;

                // The check below compares gold with price times quantity. For example, price 50
                // and quantity 3 cost 150, so gold 120 gets the recharge prompt and gold 200 sends
                // the order; gold of 0 or less always gets the prompt, even for a free order.
                TradePacket expectedUnitInfo = (TradePacket) DataCenter
                        .getInstance().getPacket(7001);

                // Not enough gold for the whole order: ask the player to recharge instead
                if ((marketInfo.gold <= 0)
                        || (marketInfo.gold < (this.trade.goods.price * this.trade.order.quantity))) {
                    GameActivity context = GameActivity.instance;
                    DialogHelper.show(new RechargePromptPopup(GameActivity.instance));
                } else {
                    expectedUnitInfo.setOrder(this.trade.order);
                    GameActivity.instance.showLoading();
                    // The 7001 reply updates gold and asks for 8005. The 8005 reply hides the loading
                    // indicator and shows the result dialog.
                    DataCenter.getInstance().request(false, this, new int[]{7001});
                }
            }
            break;
        }
    }

    @Override
    public void onMessage(NetMessage request) {
        switch (request.type) {
            case 7001: {
                TradePacket order = (TradePacket) request;

                // Gold is replaced and the popup redrawn only on result 1. 8005 is requested on
                // either outcome, so the result dialog always follows.
                if (order.result == 1) {
                    PlayerInfo marketInfo = (PlayerInfo) DataCenter
                            .getInstance().getPacket(1005);
                    marketInfo.gold = order.gold;
                    this.trade.popup.refresh();
                }
                DataCenter.getInstance().request(false, this, new int[]{8005});
            }
            break;

            case 8005: {
                GameActivity.instance.hideLoading();

                // The result dialog is given the 7001 result read from the stored packet, not the
                // 8005 reply, so it reflects whether the trade itself went through.
                TradePacket request_1 = (TradePacket) DataCenter
                        .getInstance().getPacket(7001);

                TradeResultDialog dialog = new TradeResultDialog(GameActivity.instance,
                        request_1.result, this.trade);
                dialog.display();
            }
            break;
        }
    }
}
