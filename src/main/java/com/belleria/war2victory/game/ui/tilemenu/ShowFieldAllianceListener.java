/*
 * Click handler bound to one FieldTile at construction. Each click builds an AllianceDetailDialog,
 * which shows the field's alliance name as its message on the panel's context.
 */
package com.belleria.war2victory.game.ui.tilemenu;

import android.view.View;

import com.belleria.war2victory.data.net.map.FieldTile;
import com.belleria.war2victory.game.ui.tilemenu.detail.AllianceDetailDialog;

final class ShowFieldAllianceListener implements View.OnClickListener {

	final TileInfoPanel panel;
	final FieldTile field;
	
	ShowFieldAllianceListener(TileInfoPanel panel, FieldTile field) {
		this.panel = panel;
		this.field = field;
	}
	
	/**
	 * Opens alliance details for the field's alliance name, with the panel passed to the dialog.
	 */
	public void onClick(View v) {
		new AllianceDetailDialog(
			field.allianceName, panel
		).show();
	}
	
}
