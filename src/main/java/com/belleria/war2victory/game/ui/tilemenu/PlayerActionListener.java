package com.belleria.war2victory.game.ui.tilemenu;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.protocol.DataCenter;
import com.belleria.war2victory.data.protocol.map.PlayerTile;
import com.belleria.war2victory.data.protocol.map.TileType;
import com.belleria.war2victory.data.protocol.social.PlayerQueryMessage;

final class PlayerActionListener implements View.OnClickListener {

	final TileInfoPanel panel;
	
	PlayerActionListener(TileInfoPanel panel) {
		this.panel = panel;
	}
	
	/**
	 * The type check guards the cast below. Message 1012 carries the tile's player name, and the
	 * panel receives the reply.
	 */
	public void onClick(View v) {
		if (panel.target.type == TileType.PLAYER) {
			PlayerTile tile = (PlayerTile)panel.target;
			PlayerQueryMessage data = (PlayerQueryMessage)DataCenter.getInstance().getMessage(1012);
			data.setPlayerName(tile.playerName);
			
			GameActivity.instance.showLoading();
			
			DataCenter.getInstance().send(false, panel, new int[]{1012});
		}
	}
	
}
