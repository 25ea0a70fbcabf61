/*
 * Click handler that passes the confirmSetAmountOne text to ActionSender.show with a
 * SetAmountOneListener, which reads this panel to open the slot 1 input.
 */
package com.belleria.war2victory.game.ui.armydispatch;

import android.view.View;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.util.ActionSender;

final class ConfirmSetAmountOneListener implements View.OnClickListener {
    final ArmyPanel panel;

    ConfirmSetAmountOneListener(ArmyPanel panel){
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        ActionSender.show(StringIds.confirmSetAmountOne,new SetAmountOneListener(this));
    }
}
