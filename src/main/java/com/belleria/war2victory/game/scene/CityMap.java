package com.belleria.war2victory.game.scene;

import com.belleria.war2victory.game.ui.mainui.MainInterface;

/**
 * 城市地图：显示玩家所在的城市
 */
public final class CityMap {
	public void showHomeCity() {
		if (MainInterface.getInstance().cityView != null) {
			MainInterface.getInstance().cityView.focusHomeCity();
		}
	}
}
