package com.belleria.war2victory.game.ui.tilemenu;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.AccountData;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.city.CityEntry;
import com.belleria.war2victory.data.net.map.WorldCityPacket;
import com.belleria.war2victory.game.ui.popup.BasePopup;

final class LocateCapitalListener implements View.OnClickListener {

	final CoordinateInputDialog owner;
	
	LocateCapitalListener(CoordinateInputDialog owner) {
		this.owner = owner;
	}
	
	/**
	 * Shows the world map at the city owned by this account in list 2001. If the list or that city
	 * is absent, the map stays put. The popup closes either way.
	 */
	public void onClick(View v) {
		WorldCityPacket data = (WorldCityPacket)DataCenter.getInstance().getData(2001);
		if (data != null) {
			CityEntry capital = data.findByOwner(
				AccountData.playerId
			);
			
			if (capital != null) {
				GameActivity.instance.getMainScene().switchToWorld();
				GameActivity.instance.getMainScene(
				).getWorldMap(
				).focusTile(
					capital.x, capital.y
				);
			}
		}
		
		BasePopup.closeCurrent();
	}
	
}
