/*
 * Computes how many officers the player may have from the level in 1005, and how many of those are
 * still free given the units on the map (15006).
 */
package com.belleria.war2victory.game.tables;

import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.officer.OfficerListData;
import com.belleria.war2victory.data.net.player.PlayerInfo;

/**
 * 武将上限: 按玩家等级
 */
public final class OfficerLimits {
	/** 等级 1 的上限, 此后每级加一 */
	private static final int BASE = 8;

	/** 当前玩家 (1005) 能拥有的武将数 */
	public static int getLimit() {
		final PlayerInfo player = (PlayerInfo) DataCenter.getInstance().getPacket(1005);
		// Level 1 gives 8, level 5 gives 12, and a level of 0 or below is clamped to 8.
		return BASE + Math.max(0, player.level - 1);
	}

	/** 还能派上地图的武将数: 上限减去地图上的部队 (15006) */
	public static int getRemaining() {
		final OfficerListData units = (OfficerListData) DataCenter.getInstance().getPacket(15006);
		// Clamped at 0. For example, at level 5 with 14 units on the map, 12 - 14 = -2 gives 0.
		return Math.max(0, getLimit() - units.officers.size());
	}
}
