/*
 * Opens the tile info popup for the panel's target tile, read at click time so it follows the
 * current target.
 */
package com.belleria.war2victory.game.ui.tilemenu;

import android.view.View;

import com.belleria.war2victory.game.popup.map.tile.TileInfoPopup;

final class ShowTileInfoListener implements View.OnClickListener {

	final TileInfoPanel panel;
	
	ShowTileInfoListener(TileInfoPanel panel) {
		this.panel = panel;
	}
	
	public void onClick(View v) {
		int row = panel.target.x;
		int column = panel.target.y;
		new TileInfoPopup(
			row, column
		).show();
	}
	
}
