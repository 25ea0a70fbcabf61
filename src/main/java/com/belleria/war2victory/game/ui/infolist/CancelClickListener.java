package com.belleria.war2victory.game.ui.infolist;

import android.view.View;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.core.data.siege.SiegeRequest;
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
        // Only a negative remainder shows the timeout notice; exactly 0 still proceeds.
        if (remaining < 0) {
            MainInterface.getInstance().noticeBar.show(StringIds.recallTimeout);
        } else {
            final SiegeRequest siegeInfo = new SiegeRequest();
            siegeInfo.marchId = panel.detailData.marchId;
            siegeInfo.targetX = panel.intelInfo.targetX;
            siegeInfo.targetY = panel.intelInfo.targetY;
            siegeInfo.sourceX = panel.intelInfo.sourceX;
            siegeInfo.sourceY = panel.intelInfo.sourceY;
            // The recalculated remainder is passed on, not the original recallTimeLeft.
            siegeInfo.timeLeft = remaining;
            siegeInfo.marchMode = panel.detailData.marchMode;
            SiegeLauncher.startFieldSiege(panel, siegeInfo);
        }
    }
}
