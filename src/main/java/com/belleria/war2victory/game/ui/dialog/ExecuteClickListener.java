/*
 * On click, starts a field siege from the view's march snapshot, whose remaining seconds have been
 * ticking down, and then closes the view.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.View;

import com.belleria.war2victory.game.ui.battle.SiegeLauncher;

final class ExecuteClickListener implements View.OnClickListener {

    ExecuteClickListener(ActionConfirmView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        SiegeLauncher.startFieldSiege(null, owner.marchSnapshot);
        owner.close();
    }

    final ActionConfirmView owner;
}
