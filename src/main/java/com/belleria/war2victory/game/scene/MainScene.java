package com.belleria.war2victory.game.scene;

import com.belleria.war2victory.game.ui.mainui.MainInterface;

/**
 * 进入游戏后的主场景
 */
public final class MainScene {
	private final CityMap cityMap = new CityMap();

	/** 显示城内与主界面 */
	public void showInterior() {
		MainInterface.getInstance().show();
		cityMap.showHomeCity();
	}

	public CityMap getCityMap() {
		return cityMap;
	}
}
