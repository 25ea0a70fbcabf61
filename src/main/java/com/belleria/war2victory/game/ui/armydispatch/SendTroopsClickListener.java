/*
 * Click handler that opens a SendTroopsDialog for the current army's id. It uses the panel's
 * targetCity and sendListener as they stand when clicked.
 */
package com.belleria.war2victory.game.ui.armydispatch;

import android.view.View;

import com.belleria.war2victory.data.net.army.ArmyInfo;

final class SendTroopsClickListener implements View.OnClickListener {
    final ArmyPanel panel;

    SendTroopsClickListener(ArmyPanel panel){
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        ArmyInfo armyInfo = panel.cityDetail.army;
        new SendTroopsDialog(panel.context, armyInfo.armyId, panel.targetCity, panel.sendListener).show();
    }
}
