package com.belleria.war2victory.game.newbieguide;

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
}
