package com.belleria.war2victory.game.ui.tilemenu;

import android.view.View;

import com.belleria.war2victory.data.protocol.map.NuclearTile;
import com.belleria.war2victory.game.ui.tilemenu.detail.PlayerDetailDialog;

final class ShowPlayerDetailListener implements View.OnClickListener {

	final TileInfoPanel panel;
	final NuclearTile player;
	
	ShowPlayerDetailListener(TileInfoPanel panel, NuclearTile player) {
		this.panel = panel;
		this.player = player;
	}
	
	/**
	 * Opens player details for the nuclear tile's owner name, with the panel passed along.
	 */
	public void onClick(View v) {
		new PlayerDetailDialog(
			player.ownerName, panel
		).show();
	}
	
}
