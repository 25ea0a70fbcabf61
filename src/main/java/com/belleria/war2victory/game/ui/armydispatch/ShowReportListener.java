/*
 * Click handler that starts a ReportDialog for the army captured at bind time; each bindData
 * installs a new one with its own army.
 */
package com.belleria.war2victory.game.ui.armydispatch;

import android.view.View;

import com.belleria.war2victory.data.net.army.ArmyInfo;

final class ShowReportListener implements View.OnClickListener {
    final ArmyInfo army;
    final ArmyDetailViews holder;

    ShowReportListener(ArmyDetailViews armyDetailViews, ArmyInfo armyInfo){
        holder = armyDetailViews;
        army = armyInfo;
    }

    @Override
    public final void onClick(View view) {

        new ReportDialog().start(army.armyId);

    }
}
