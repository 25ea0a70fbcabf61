/*
 * On each click, sends a trade request of type 3 to the target stored in the trade info held by
 * the data center.
 */
package com.belleria.war2victory.game.ui.infolist;

import android.view.View;

import com.belleria.war2victory.core.data.DataCenter;
import com.belleria.war2victory.core.data.info.TradeInfo;
import com.belleria.war2victory.game.server.trade.data.TradeRequestData;
import com.belleria.war2victory.game.server.trade.task.TradeRequestTask;

final class RequestClickListener implements View.OnClickListener {

    RequestClickListener(final RequestPanel panel) {
        this.panel = panel;
    }

    private final RequestPanel panel;

    @Override
    public final void onClick(final View v) {
        // Only the target comes from the trade info; the request's content is empty and its count
        // is 0.
        final TradeInfo tradeInfo = (TradeInfo) DataCenter.getInstance().get(20011);
        final TradeRequestData requestData = new TradeRequestData();
        requestData.content = "";
        requestData.targetId = tradeInfo.targetId;
        requestData.count = 0;
        requestData.type = 3;
        new TradeRequestTask(requestData).execute();
    }
}
