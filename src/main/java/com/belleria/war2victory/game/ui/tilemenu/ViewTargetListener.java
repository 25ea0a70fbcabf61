/*
 * Click handler for the tile menu's view action that branches on the target's type. The player's
 * own city switches the main scene to its interior. Another player opens a player detail dialog
 * with the owner name. Nuclear and field tiles open a detail dialog built from the panel title and
 * the tile coordinates.
 */
package com.belleria.war2victory.game.ui.tilemenu;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.AccountData;
import com.belleria.war2victory.data.net.map.PlayerTile;
import com.belleria.war2victory.game.ui.popup.BasePopup;
import com.belleria.war2victory.game.ui.tilemenu.detail.FieldDetailDialog;
import com.belleria.war2victory.game.ui.tilemenu.detail.NuclearDetailDialog;
import com.belleria.war2victory.game.ui.tilemenu.detail.PlayerDetailDialog;

final class ViewTargetListener implements View.OnClickListener {

	final TileInfoPanel panel;
	
	ViewTargetListener(TileInfoPanel panel) {
		this.panel = panel;
	}
	
	/**
	 * Opens the view that matches the target type. Types other than these three do nothing.
	 */
	public void onClick(View v) {
		switch (panel.target.type) {
		case PLAYER: {
				// The cast depends on a PLAYER type always meaning a PlayerTile target.
				PlayerTile data = (PlayerTile)panel.target;
				// The own city opens the home view and closes the current popup. Other players
				// open the viewer instead.
				if (data.playerId == AccountData.playerId) {
					GameActivity.instance.getMainScene().showInterior();
					
					BasePopup.closeCurrent();
				} else {
					new PlayerDetailDialog(data.ownerName, panel).show();
				}
			}
			break;
		case NUCLEAR: {
				// row takes x and column takes y, and they go to the dialog in that order, so a
				// tile at x 7, y 3 reads as the panel title followed by [7,3].
				int row = panel.target.x;
				int column = panel.target.y;
				new NuclearDetailDialog(
					row, column, panel
				).show();
			}
			break;
		case FIELD: {
				int row = panel.target.x;
				int column = panel.target.y;
				new FieldDetailDialog(
					row, column, panel
				).show();
			}
			break;
		}
	}
	
}
