/*
 * Reads the hero count for reply 5016 only on result 1; other results keep the earlier count.
 */
package com.belleria.war2victory.data.net.world;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

/** 5016: 武将数 (解雇后重取) */
public final class HeroListMessage extends NetMessage {
	public int count;

	public HeroListMessage() {
		this.type = 5016;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		if (this.result == 1) {
			this.count = buffer.readInt();
		}
	}
}
