/*
 * Singleton whose invalidate empties the armies list inside the packet that DataCenter holds for
 * type 6001, so the next reader finds no cached armies.
 */
package com.belleria.war2victory.game.cache.army;

import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.army.ArmyListPacket;

/**
 * 部队的缓存: 当前城市的部队 (6001); 作废后面板重新请求
 */
public final class ArmyCache {
	private static final ArmyCache instance = new ArmyCache();

	public static ArmyCache getInstance() {
		return instance;
	}

	public void invalidate() {
		((ArmyListPacket) DataCenter.getInstance().getPacket(6001)).armies.clear();
	}
}
