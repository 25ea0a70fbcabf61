package com.belleria.war2victory.game.ui.tilemenu;

import android.view.View;

import com.belleria.war2victory.data.protocol.map.PlayerTile;
import com.belleria.war2victory.game.ui.tilemenu.detail.PlayerDetailDialog;

final class ShowNuclearDetailListener implements View.OnClickListener {

	final TileInfoPanel panel;
	final PlayerTile nuclear;
	
	ShowNuclearDetailListener(TileInfoPanel panel, PlayerTile nuclear) {
		this.panel = panel;
		this.nuclear = nuclear;
	}
	
	/**
	 * Opens player details for the player tile's name, with the panel passed along.
	 */
	public void onClick(View v) {
		new PlayerDetailDialog(
			nuclear.playerName, panel
		).show();
	}
	
}
