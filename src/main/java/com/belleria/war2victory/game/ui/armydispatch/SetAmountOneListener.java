/*
 * Click handler that prepares the panel for officer input on slot 1. It sets inputMode to 1 and
 * replaces officerData with a fresh record for the current army before opening the input dialog
 * with TextManager text 27. Each click replaces officerData, so any earlier slot choice is
 * dropped.
 */
package com.belleria.war2victory.game.ui.armydispatch;

import android.view.View;

import com.belleria.war2victory.data.net.army.ArmyInfo;
import com.belleria.war2victory.game.logic.data.OfficerInfoData;
import com.belleria.war2victory.game.logic.data.TextManager;

final class SetAmountOneListener implements View.OnClickListener {
    final ConfirmSetAmountOneListener parent;

    SetAmountOneListener(ConfirmSetAmountOneListener askDialogListener){
        parent = askDialogListener;
    }

    @Override
    public final void onClick(View view) {
    	final ArmyInfo armyInfo = parent.panel.cityDetail.army;
    	parent.panel.inputMode = 1;
    	parent.panel.officerData = new OfficerInfoData();
    	parent.panel.officerData.armyId = armyInfo.armyId;
    	parent.panel.officerData.slot = 1;
        parent.panel.showInputDialog(TextManager.getInstance().getText(27));
    }
}
