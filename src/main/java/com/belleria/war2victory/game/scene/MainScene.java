package com.belleria.war2victory.game.scene;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.mainui.MainInterface;

/**
 * 进入游戏后的主场景：游戏画面上的城市地图与其上的主界面
 */
public final class MainScene {
	private final CityMap cityMap;

	public MainScene(GameActivity activity) {
		this.cityMap = new CityMap(activity);
	}

	/** 显示城市地图与主界面 */
	public void showInterior() {
		MainInterface.getInstance().show();
		GameActivity.instance.getRootNode().setPanel(cityMap);
		cityMap.showHomeCity();
	}

	public CityMap getCityMap() {
		return cityMap;
	}
}
