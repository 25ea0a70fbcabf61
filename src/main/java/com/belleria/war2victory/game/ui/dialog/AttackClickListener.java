/*
 * Click handler for the attack button. It requests packets 19007 and 19008 with the owning
 * ActionConfirmView as receiver, then sets mode 0 for its onMessage to read.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.View;

import com.belleria.war2victory.data.net.DataCenter;

/**
 * Attack button: requests 19007 and 19008, with the popup receiving the response.
 */
final class AttackClickListener implements View.OnClickListener {

    AttackClickListener(ActionConfirmView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        DataCenter.getInstance().request(false, owner,
                new int[] {
                        19007, 19008
                });
        // onMessage reads this when 19008 arrives to choose the command path.
        owner.mode = 0;
    }

    /**
     * The popup that receives the responses and whose mode is set.
     */
    final ActionConfirmView owner;
}
