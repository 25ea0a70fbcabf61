/*
 * Reads the nation, member count and cost limit on a positive result; otherwise the fields keep
 * their previous values.
 */
package com.belleria.war2victory.data.net.player;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

/** 2026: 玩家的国家和其人数, 出征消耗的上限 */
public final class NationPacket extends NetMessage {
	public int nation;
	public int members;
	public int costLimit;

	public NationPacket() {
		this.type = 2026;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		if (this.result > 0) {
			// These are three ints in this fixed order.
			this.nation = buffer.readInt();
			this.members = buffer.readInt();
			this.costLimit = buffer.readInt();
		}
	}
}
