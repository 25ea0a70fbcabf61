/*
 * Click handler that builds a TradeRequestData from the panel's current army and runs a
 * TradeRequestTask with it. It copies the army's id, owner and name and fixes type at 2; the army
 * is read when clicked.
 */
package com.belleria.war2victory.game.ui.armydispatch;

import android.view.View;

import com.belleria.war2victory.data.net.army.ArmyInfo;
import com.belleria.war2victory.game.feature.trade.data.TradeRequestData;
import com.belleria.war2victory.game.feature.trade.task.TradeRequestTask;

final class SendTradeRequestListener implements View.OnClickListener {
    final ArmyPanel panel;

    SendTradeRequestListener(ArmyPanel panel){
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        ArmyInfo army = panel.cityDetail.army;

        TradeRequestData data = new TradeRequestData();
        data.armyId = army.armyId;
        data.ownerId = army.ownerId;
        data.type = 2;
        data.armyName = army.armyName;

        new TradeRequestTask(data).execute();
    }
}
