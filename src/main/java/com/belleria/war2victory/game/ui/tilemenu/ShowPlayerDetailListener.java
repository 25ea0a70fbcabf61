package com.belleria.war2victory.game.ui.tilemenu;

import android.view.View;

import com.belleria.war2victory.data.net.map.PlayerTile;
import com.belleria.war2victory.game.ui.tilemenu.detail.PlayerDetailDialog;

final class ShowPlayerDetailListener implements View.OnClickListener {

	final TileInfoPanel panel;
	final PlayerTile player;
	
	ShowPlayerDetailListener(TileInfoPanel panel, PlayerTile player) {
		this.panel = panel;
		this.player = player;
	}
	
	/**
	 * Opens player details for the player tile's owner name, with the panel passed along.
	 */
	public void onClick(View v) {
		new PlayerDetailDialog(
			player.ownerName, panel
		).show();
	}
	
}
