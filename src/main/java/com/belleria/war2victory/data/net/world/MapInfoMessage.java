/*
 * Decodes reply 5001 into a list of city ids, stored as boxed longs.
 */
package com.belleria.war2victory.data.net.world;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

import java.util.ArrayList;

/** 5001: 玩家在地图上的城市 (id) */
public final class MapInfoMessage extends NetMessage {
	public final ArrayList<Long> entries = new ArrayList<Long>();

	public MapInfoMessage() {
		this.type = 5001;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		if (this.result == 1) {
			// Only result 1 clears and refills the list; other results keep the previous entries,
			// and a count of 0 or less leaves the list empty.
			this.entries.clear();
			for (int i = buffer.readInt(); i > 0; i--) {
				this.entries.add(buffer.readLong());
			}
		}
	}
}
