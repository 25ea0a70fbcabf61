/*
 * Provides entry points for newbie-guide steps. Each body is empty, so calling any of them has no
 * effect.
 */
package com.belleria.war2victory.game.newbieguide;

import com.belleria.war2victory.game.building.CityBuilding;

/**
 * 新手向导管理（向导本身尚未接入）
 */
public final class GuideManager {
	private static final GuideManager instance = new GuideManager();

	public static GuideManager getInstance() {
		return instance;
	}

	/** 显示新手向导 */
	public void start() {
	}

	/** 向导的一步: 点了建筑 */
	public static void onBuildingTapped(CityBuilding building) {
	}

	/** 向导的一步: 显示操作前后资源的变化 */
	public static void showResourceChange(int[] before) {
	}
}
