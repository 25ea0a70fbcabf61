/*
 * Click handler that dismisses the current dialog through DialogHelper and then asks the game
 * activity to close all open panels, in that order.
 */
package com.belleria.war2victory.game.ui.settings;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.dialog.DialogHelper;

@SuppressWarnings("synthetic-access")
final class CloseClickListener implements View.OnClickListener{
	final PanelOwner owner;

	CloseClickListener(final PanelOwner owner) {
		this.owner = owner;
	}

	@Override
	@SuppressWarnings("synthetic-access")
    public final void onClick(final View v) {
		DialogHelper.dismissDialog();
		GameActivity.instance.closeAllPanels();
    }
}
