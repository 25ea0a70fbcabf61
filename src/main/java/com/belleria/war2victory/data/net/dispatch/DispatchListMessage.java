/*
 * On result 1, decodes a counted list of dispatches into DispatchItem records.
 */
package com.belleria.war2victory.data.net.dispatch;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

import java.util.ArrayList;

/** 25001: 玩家的出征列表 */
public final class DispatchListMessage extends NetMessage {
	public int troopCount;
	public final ArrayList<DispatchItem> items = new ArrayList<DispatchItem>();

	public DispatchListMessage() {
		this.type = 25001;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		if (this.result != 1) {
			return;
		}
		// Cleared before the count is read. troopCount keeps the raw count and equals items.size()
		// after the loop.
		this.items.clear();
		this.troopCount = buffer.readInt();
		for (int i = 0; i < this.troopCount; i++) {
			final DispatchItem item = new DispatchItem();
			// Wire order is int id, int icon, name, x, y, a single level byte, int state, then a
			// long of remaining milliseconds.
			item.troopId = buffer.readInt();
			item.iconId = buffer.readInt();
			item.name = buffer.readString("UTF-8");
			item.x = buffer.readInt();
			item.y = buffer.readInt();
			item.level = buffer.readByte();
			item.state = buffer.readInt();
			item.remainingMillis = buffer.readLong();
			this.items.add(item);
		}
	}
}
