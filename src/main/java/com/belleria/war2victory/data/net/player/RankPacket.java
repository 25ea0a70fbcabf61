/*
 * Reads the player's rank and the total player count on a positive result; otherwise both keep
 * their previous values.
 */
package com.belleria.war2victory.data.net.player;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

/** 4001: 按等级的排名 */
public final class RankPacket extends NetMessage {
	public int rank;
	public int playerCount;

	public RankPacket() {
		this.type = 4001;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		if (this.result > 0) {
			this.rank = buffer.readInt();
			this.playerCount = buffer.readInt();
		}
	}
}
