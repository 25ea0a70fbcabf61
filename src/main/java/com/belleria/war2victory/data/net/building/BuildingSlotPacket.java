/*
 * Decodes one int, the free building slot count, when the result is positive. Otherwise freeSlots
 * keeps its value.
 */
package com.belleria.war2victory.data.net.building;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

/** 17002: 当前城市的空建筑位 */
public final class BuildingSlotPacket extends NetMessage {
	public int freeSlots;

	public BuildingSlotPacket() {
		this.type = 17002;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		if (this.result > 0) {
			this.freeSlots = buffer.readInt();
		}
	}
}
