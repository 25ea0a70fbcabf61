/*
 * Reads gold and food, in that order, on a positive result; a result of 0 or less leaves both as
 * they were.
 */
package com.belleria.war2victory.data.net.player;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

/** 4006: 资源 */
public final class ResourcePacket extends NetMessage {
	public int gold;
	public int food;

	public ResourcePacket() {
		this.type = 4006;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		if (this.result > 0) {
			this.gold = buffer.readInt();
			this.food = buffer.readInt();
		}
	}
}
