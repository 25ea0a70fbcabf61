/*
 * Click handler that shows a fresh MoveConfirmDialog. That dialog reads packet 15002 when it is
 * built, so the packet must be filled before the click.
 */
package com.belleria.war2victory.game.ui.tilemenu;

import android.view.View;

import com.belleria.war2victory.game.ui.dialog.DialogHelper;

final class MoveHereListener implements View.OnClickListener {

	final TileInfoPanel panel;
	
	MoveHereListener(TileInfoPanel panel) {
		this.panel = panel;
	}
	
	/**
	 * Each click builds a new MoveConfirmDialog on the panel's context.
	 */
	public void onClick(View v) {
		DialogHelper.show(
			new MoveConfirmDialog(panel.getContext())
		);
	}
	
}
