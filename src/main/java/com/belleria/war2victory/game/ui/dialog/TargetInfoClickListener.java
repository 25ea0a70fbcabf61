/*
 * Click handler for the confirm button. It requests packets 19007 and 19008 with the owning
 * ActionConfirmView as receiver, then sets mode 1 so onMessage opens the target info.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.View;

import com.belleria.war2victory.data.net.DataCenter;

/**
 * Confirm button: requests 19007 and 19008, then opens the target info dialog from onMessage.
 */
final class TargetInfoClickListener implements View.OnClickListener {

    TargetInfoClickListener(ActionConfirmView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        DataCenter.getInstance().request(false, owner,
                new int[] {
                        19007, 19008
                });
        // onMessage reads this when 19008 arrives.
        owner.mode = 1;
    }

    /**
     * The popup that receives the responses and whose mode is set.
     */
    final ActionConfirmView owner;
}
