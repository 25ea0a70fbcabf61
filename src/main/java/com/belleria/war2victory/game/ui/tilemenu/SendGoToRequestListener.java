package com.belleria.war2victory.game.ui.tilemenu;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.world.GoToMessage;

final class SendGoToRequestListener implements View.OnClickListener {

	final CoordinateInputDialog owner;
	
	SendGoToRequestListener(CoordinateInputDialog owner) {
		this.owner = owner;
	}
	
	/**
	 * Sends 14010 for the map info's target id with this dialog as listener. Loading stays until
	 * onMessage hides it.
	 */
	public void onClick(View v) {
		GameActivity.instance.showLoading();
		
		GoToMessage data = (GoToMessage)DataCenter.getInstance().getPacket(14010);
		data.targetId = owner.mapInfo.getTargetId();
		
		DataCenter.getInstance().request(false, owner, new int[]{14010});
	}
	
}
