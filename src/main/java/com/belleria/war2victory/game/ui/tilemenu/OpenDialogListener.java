package com.belleria.war2victory.game.ui.tilemenu;

import android.view.View;

import com.belleria.war2victory.game.ui.dialog.DialogHelper;

final class OpenDialogListener implements View.OnClickListener {

	final TileInfoPanel panel;
	
	OpenDialogListener(TileInfoPanel panel) {
		this.panel = panel;
	}
	
	/**
	 * Each click builds a new ConfirmDialog on the panel's context.
	 */
	public void onClick(View v) {
		DialogHelper.show(
			new ConfirmDialog(panel.getContext())
		);
	}
	
}
