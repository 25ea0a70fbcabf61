/*
 * Click handler that passes the confirmSetAmountTwo text to ActionSender.show with a
 * SetAmountTwoListener, which reads this panel to open the slot 2 input.
 */
package com.belleria.war2victory.game.ui.armydispatch;

import android.view.View;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.util.ActionSender;

final class ConfirmSetAmountTwoListener implements View.OnClickListener {
    final ArmyPanel panel;

    ConfirmSetAmountTwoListener(ArmyPanel panel){
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        ActionSender.show(StringIds.confirmSetAmountTwo,new SetAmountTwoListener(this));
    }
}
