package com.belleria.war2victory.game.ui.tilemenu;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.protocol.AccountData;
import com.belleria.war2victory.data.protocol.DataCenter;
import com.belleria.war2victory.data.protocol.city.CityInfo;
import com.belleria.war2victory.data.protocol.city.CityListMessage;
import com.belleria.war2victory.game.ui.popup.BasePopup;

final class LocateCapitalListener implements View.OnClickListener {

	final CoordinateInputDialog owner;
	
	LocateCapitalListener(CoordinateInputDialog owner) {
		this.owner = owner;
	}
	
	/**
	 * Moves the map to the city owned by this account in list 2001. If the list or that city is
	 * absent, the map stays put. The popup closes either way.
	 */
	public void onClick(View v) {
		CityListMessage data = (CityListMessage)DataCenter.getInstance().getMessage(2001);
		if (data != null) {
			CityInfo capital = data.findByOwner(
				AccountData.playerId
			);
			
			if (capital != null) {
				GameActivity.instance.getScene(
				).getMapView(
				).moveTo(
					capital.x, capital.y
				);
			}
		}
		
		BasePopup.closeCurrent();
	}
	
}
