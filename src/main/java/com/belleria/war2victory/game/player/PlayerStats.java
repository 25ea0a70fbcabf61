/*
 * Reads player figures from packets that the DataCenter already holds, chosen by an index. It
 * issues no requests, so the values come from the last replies received.
 */
package com.belleria.war2victory.game.player;

import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.city.CityListData;
import com.belleria.war2victory.data.net.player.PlayerInfo;
import com.belleria.war2victory.data.net.player.RankPacket;
import com.belleria.war2victory.data.net.player.ResourcePacket;
import com.belleria.war2victory.game.tables.OfficerLimits;

/**
 * 玩家的各项数值, 按序号: 0 金币, 1 等级, 2 粮食, 3 排名, 4 玩家数, 5 武将上限
 */
public final class PlayerStats {
	/**
	 * Shared instance. getValue reads no instance state, so all callers see the same values.
	 */
	private static final PlayerStats instance = new PlayerStats();

	public static PlayerStats getInstance() {
		return instance;
	}

	/** 玩家的城数 (攻城面板的城市页, 2005) */
	public static int count() {
		// Casts the 2005 packet to CityListData and returns its count field.
		return ((CityListData) DataCenter.getInstance().getPacket(2005)).count;
	}

	/**
	 * Picks the packet by index, for example 3 reads the rank from 4001 and 5 returns the officer
	 * limit computed from the level in 1005.
	 */
	public int getValue(final int index) {
		final DataCenter data = DataCenter.getInstance();
		switch (index) {
			case 0: return ((PlayerInfo) data.getPacket(1005)).gold;
			case 1: return ((PlayerInfo) data.getPacket(1005)).level;
			case 2: return ((ResourcePacket) data.getPacket(4006)).food;
			case 3: return ((RankPacket) data.getPacket(4001)).rank;
			case 4: return ((RankPacket) data.getPacket(4001)).playerCount;
			case 5: return OfficerLimits.getLimit();
			// Any index outside 0..5, negatives included, gives 0 rather than throwing.
			default: return 0;
		}
	}
}
