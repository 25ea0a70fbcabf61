/*
 * Click handler bound to one NuclearTile when it is built. Every click creates an
 * AllianceDetailDialog showing that tile's alliance name as its message on the panel's context.
 */
package com.belleria.war2victory.game.ui.tilemenu;

import android.view.View;

import com.belleria.war2victory.data.net.map.NuclearTile;
import com.belleria.war2victory.game.ui.tilemenu.detail.AllianceDetailDialog;

final class ShowNuclearAllianceListener implements View.OnClickListener {

	final TileInfoPanel panel;
	final NuclearTile nuclear;
	
	ShowNuclearAllianceListener(TileInfoPanel panel, NuclearTile nuclear) {
		this.panel = panel;
		this.nuclear = nuclear;
	}
	
	/**
	 * Opens alliance details for the nuclear tile's alliance name, with the panel passed along.
	 */
	public void onClick(View v) {
		new AllianceDetailDialog(
			nuclear.allianceName, panel
		).show();
	}
	
}
