/*
 * Recalls a march from the detail panel when its recall window has not run out, and otherwise
 * shows a timeout tip.
 */
package com.belleria.war2victory.game.ui.infolist;

import android.view.View;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.data.net.map.MarchData;
import com.belleria.war2victory.game.ui.battle.SiegeLauncher;
import com.belleria.war2victory.game.ui.mainui.MainInterface;

final class CancelClickListener implements View.OnClickListener {

    CancelClickListener(final DetailPanel panel) {
        this.panel = panel;
    }

    private final DetailPanel panel;

    @Override
    public final void onClick(View v) {
        // 剩余可撤回时间
        final long remaining = panel.detailData.recallTimeLeft - (System.currentTimeMillis() - panel.startTime);
        // recallTimeLeft is reduced by the milliseconds since the panel was built: 60000 with
        // 15000 elapsed leaves 45000, sent as 45 seconds. A remainder of exactly 0 still recalls.
        if (remaining < 0) {
            MainInterface.getInstance().tipView.show(StringIds.recallTimeout);
        } else {
            // The march record is built fresh from the panel's detail data and its cached march
            // entry before being handed to startFieldSiege.
            final MarchData siegeInfo = new MarchData();
            siegeInfo.id = panel.detailData.marchId;
            siegeInfo.toX = panel.intelInfo.toX;
            siegeInfo.toY = panel.intelInfo.toY;
            siegeInfo.fromX = panel.intelInfo.fromX;
            siegeInfo.fromY = panel.intelInfo.fromY;
            // The recalculated remainder is passed on (in seconds), not the original recallTimeLeft.
            siegeInfo.remainingSeconds = remaining / 1000L;
            siegeInfo.totalTime = panel.intelInfo.totalTime;
            siegeInfo.type = panel.detailData.marchMode;
            SiegeLauncher.startFieldSiege(panel, siegeInfo);
        }
    }
}
