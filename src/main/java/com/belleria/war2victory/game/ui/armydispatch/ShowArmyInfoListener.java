/*
 * Click handler that shows an ArmyInfoDialog through DialogHelper for the army in the panel's
 * current city detail, read when clicked.
 */
package com.belleria.war2victory.game.ui.armydispatch;

import android.view.View;

import com.belleria.war2victory.data.net.army.ArmyInfo;
import com.belleria.war2victory.game.ui.dialog.DialogHelper;

final class ShowArmyInfoListener implements View.OnClickListener {
    final ArmyPanel panel;

    ShowArmyInfoListener(ArmyPanel panel){
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        ArmyInfo army = panel.cityDetail.army;
        DialogHelper.show(new ArmyInfoDialog(panel.context, army));
    }
}
