/*
 * White-on-translucent label for the home city. setCity stores the player name, city name and
 * coordinates, then draws two lines, for example a name and then "Capital (12,34)".
 */
package com.belleria.war2victory.game.ui.mainui;

import android.content.Context;
import android.widget.TextView;

/**
 * 主界面的城市信息：玩家名、主城名与坐标
 */
public final class CityView extends TextView {
	private String playerName;
	private String cityName;
	private int x;
	private int y;

	public CityView(Context context) {
		super(context);
		setTextColor(0xFFFFFFFF);
		setBackgroundColor(0x99000000);
	}

	/** 城市数据到达时设置主城 */
	public void setCity(String playerName, String cityName, int x, int y) {
		this.playerName = playerName;
		this.cityName = cityName;
		this.x = x;
		this.y = y;
		focusHomeCity();
	}

	/** 显示主城 */
	public void focusHomeCity() {
		// Stays blank until setCity supplies a city name.
		if (cityName != null) {
			setText(playerName + "\n" + cityName + " (" + x + "," + y + ")");
		}
	}
}
