/*
 * Click handler that asks about the player owning the panel's target tile. It writes the owner
 * name into the shared 1012 packet, shows loading and sends 1012.
 */
package com.belleria.war2victory.game.ui.tilemenu;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.map.PlayerTile;
import com.belleria.war2victory.data.net.map.TileType;
import com.belleria.war2victory.data.net.player.PlayerQueryMessage;

final class QueryPlayerListener implements View.OnClickListener {

	final TileInfoPanel panel;
	
	QueryPlayerListener(TileInfoPanel panel) {
		this.panel = panel;
	}
	
	/**
	 * The type check guards the cast below. Message 1012 carries the tile's player name, and the
	 * panel receives the reply.
	 */
	public void onClick(View v) {
		// A click on any non-player tile does nothing: the packet is not changed, no loading is
		// shown and nothing is sent.
		if (panel.target.type == TileType.PLAYER) {
			PlayerTile tile = (PlayerTile)panel.target;
			PlayerQueryMessage data = (PlayerQueryMessage)DataCenter.getInstance().getPacket(1012);
			data.setPlayerName(tile.ownerName);
			
			GameActivity.instance.showLoading();
			
			DataCenter.getInstance().request(false, panel, new int[]{1012});
		}
	}
	
}
