/*
 * Reads one int total on any positive result; otherwise total keeps its last value.
 */
package com.belleria.war2victory.data.net.army;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

/** 10006: 所有城市的兵力总数 */
public final class ArmyTotalPacket extends NetMessage {
	public int total;

	public ArmyTotalPacket() {
		this.type = 10006;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		if (this.result > 0) {
			this.total = buffer.readInt();
		}
	}
}
