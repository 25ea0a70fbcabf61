/*
 * Click handler that sends a targeting request for the panel's player. It picks the message id by
 * the target tile's type, fills the matching shared packet with the name, shows loading and sends
 * that one id.
 */
package com.belleria.war2victory.game.ui.tilemenu;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.map.TargetRequestMessage;
import com.belleria.war2victory.data.net.map.TileType;
import com.belleria.war2victory.data.net.dispatch.DispatchResultMessage;

final class FireClickListener implements View.OnClickListener {

	final TileInfoPanel panel;
	
	FireClickListener(TileInfoPanel panel) {
		this.panel = panel;
	}
	
	/**
	 * Nuclear tiles send 25005 and all others send 15009. Both carry the panel's player name, and
	 * the panel gets the reply.
	 */
	public void onClick(View v) {
		// NUCLEAR alone takes the 25005 branch; a player, field or any other type sends 15009.
		if (panel.target.type == TileType.NUCLEAR) {
			DispatchResultMessage data = (DispatchResultMessage)DataCenter.getInstance().getPacket(25005);
			// The shared packet is filled before the request, so the name sent is the panel's
			// current player name; both branches read panel.playerData the same way.
			data.targetName = panel.playerData.playerName;
			
			GameActivity.instance.showLoading();
			
			DataCenter.getInstance().request(false, panel, new int[]{25005});
		} else {
			TargetRequestMessage data = (TargetRequestMessage)DataCenter.getInstance().getPacket(15009);
			
			data.targetName = panel.playerData.playerName;
			
			GameActivity.instance.showLoading();
			
			DataCenter.getInstance().request(false, panel, new int[]{15009});
		}
	}
	
}
