/*
 * Click handler that passes the confirmRefresh text to ActionSender.show with a RefreshListener,
 * which calls this panel's refresh when clicked.
 */
package com.belleria.war2victory.game.ui.armydispatch;

import android.view.View;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.util.ActionSender;

final class ConfirmRefreshListener implements View.OnClickListener {
    final ArmyPanel panel;

    ConfirmRefreshListener(ArmyPanel panel){
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
		ActionSender.show(StringIds.confirmRefresh, new RefreshListener(this));
	}
}
