/*
 * Click handler that prepares the panel for officer input on slot 0. Unlike slots 1 and 2, it
 * opens the input dialog directly without a confirmation step. It sets inputMode to 1 and a fresh
 * officerData for the current army first, then shows TextManager text 27.
 */
package com.belleria.war2victory.game.ui.armydispatch;

import android.view.View;

import com.belleria.war2victory.data.net.army.ArmyInfo;
import com.belleria.war2victory.game.logic.data.OfficerInfoData;
import com.belleria.war2victory.game.logic.data.TextManager;

final class SetAmountZeroListener implements View.OnClickListener {
    final ArmyPanel panel;

    SetAmountZeroListener(ArmyPanel panel){
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
    	final ArmyInfo armyInfo = panel.cityDetail.army;
        panel.inputMode = 1;
        panel.officerData = new OfficerInfoData();
        panel.officerData.armyId = armyInfo.armyId;
        panel.officerData.slot = 0;
        panel.showInputDialog(TextManager.getInstance().getText(27));
    }
}
