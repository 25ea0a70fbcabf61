/*
 * Click handler bound to one NuclearTile when it is built. Every click creates a
 * PlayerDetailDialog whose message text is that tile's owner name, on the panel's context.
 */
package com.belleria.war2victory.game.ui.tilemenu;

import android.view.View;

import com.belleria.war2victory.data.net.map.NuclearTile;
import com.belleria.war2victory.game.ui.tilemenu.detail.PlayerDetailDialog;

final class ShowNuclearOwnerListener implements View.OnClickListener {

	final TileInfoPanel panel;
	final NuclearTile nuclear;
	
	ShowNuclearOwnerListener(TileInfoPanel panel, NuclearTile nuclear) {
		this.panel = panel;
		this.nuclear = nuclear;
	}
	
	/**
	 * Opens player details for the nuclear tile's owner, with the panel passed along.
	 */
	public void onClick(View v) {
		new PlayerDetailDialog(
			nuclear.ownerName, panel
		).show();
	}
	
}
