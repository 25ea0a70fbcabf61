/*
 * Holds the ids of unlocked menus in one static list. load() currently only empties that list.
 */
package com.belleria.war2victory.game.module.unlock;

import java.util.ArrayList;

/**
 * 用户解锁数据：已解锁的菜单id
 */
public final class UnlockManager {
	/**
	 * A raw static list shared by every caller. getUnlockedMenuIds hands out the list itself, so
	 * changes made through it are seen everywhere.
	 */
	private static final ArrayList unlockedMenuIds = new ArrayList();

	/** 已解锁的菜单id（Integer） */
	public static ArrayList getUnlockedMenuIds() {
		return unlockedMenuIds;
	}

	/** 加载用户解锁数据；解锁数据尚未接入，列表清空 */
	public void load() {
		// Because the list is static, this empties it for every UnlockManager instance.
		unlockedMenuIds.clear();
	}
}
