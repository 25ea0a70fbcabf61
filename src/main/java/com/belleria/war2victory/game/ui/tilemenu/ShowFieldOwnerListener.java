/*
 * Click handler bound to one FieldTile at construction. Each click builds a PlayerDetailDialog
 * whose message is the field's owner name, shown on the panel's context.
 */
package com.belleria.war2victory.game.ui.tilemenu;

import android.view.View;

import com.belleria.war2victory.data.net.map.FieldTile;
import com.belleria.war2victory.game.ui.tilemenu.detail.PlayerDetailDialog;

final class ShowFieldOwnerListener implements View.OnClickListener {

	final TileInfoPanel panel;
	final FieldTile field;
	
	ShowFieldOwnerListener(TileInfoPanel panel, FieldTile field) {
		this.panel = panel;
		this.field = field;
	}
	
	/**
	 * Opens player details for the field's owner name, with the panel passed to the dialog.
	 */
	public void onClick(View v) {
		new PlayerDetailDialog(
			field.ownerName, panel
		).show();
	}
	
}
