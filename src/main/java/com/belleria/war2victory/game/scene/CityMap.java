package com.belleria.war2victory.game.scene;

import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.player.PlayerData;
import com.belleria.war2victory.game.ui.mainui.MainInterface;

/**
 * 城市地图：显示玩家的主城
 */
public final class CityMap {
	/** 主界面显示进入游戏时(1017)的主城 */
	public void showHomeCity() {
		final PlayerData player = (PlayerData) DataCenter.getInstance().getData(1017);
		if (MainInterface.getInstance().cityView != null && player != null && player.homeCity != null) {
			MainInterface.getInstance().cityView.setCity(player.nickName, player.homeCity.name, player.homeCity.x, player.homeCity.y);
		}
	}
}
