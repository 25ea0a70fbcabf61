/*
 * Reads the player's resource amounts from the 8018 packet that the DataCenter already holds,
 * without sending a request.
 */
package com.belleria.war2victory.game.resource;

import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.item.SupplyPacket;

/**
 * 玩家的资源数量, 按资源id, 取自最后一次 8018 回应
 */
public final class ResourceStore {
	/** 该资源的数量, 没有为0 */
	public static int getAmount(final int id) {
		// Values reflect the last 8018 reply received, so they can be stale until that packet is
		// requested again.
		return ((SupplyPacket) DataCenter.getInstance().getPacket(8018)).amounts.get(id);
	}
}
