/*
 * Decodes message 19005 into a list of ItemEntry records. On result 1 it reads a count and then
 * that many fixed-layout records. On any other result it returns before clearing, so entries and
 * count from the last success remain.
 */
package com.belleria.war2victory.data.net.item;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;
import com.belleria.war2victory.data.net.release.ItemEntry;

import java.util.ArrayList;

/** 19005: 可放生的部队 */
public final class ItemTable extends NetMessage {
	public int count;
	public final ArrayList<ItemEntry> entries = new ArrayList<ItemEntry>();

	public ItemTable() {
		this.type = 19005;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		if (this.result != 1) {
			return;
		}
		this.entries.clear();
		// count is stored and also bounds the loop; a value of zero or below leaves entries empty
		// after the clear.
		this.count = buffer.readInt();
		for (int i = 0; i < this.count; i++) {
			final ItemEntry item = new ItemEntry();
			// Wire order per record: long id, two int icons, source name and coordinates, target
			// name and coordinates, then power, minValue and maxValue as ints. Any reordering
			// shifts every later field.
			item.id = buffer.readLong();
			item.sourceIcon = buffer.readInt();
			item.targetIcon = buffer.readInt();
			item.sourceName = buffer.readString("UTF-8");
			item.sourceX = buffer.readInt();
			item.sourceY = buffer.readInt();
			item.targetName = buffer.readString("UTF-8");
			item.targetX = buffer.readInt();
			item.targetY = buffer.readInt();
			item.power = buffer.readInt();
			item.minValue = buffer.readInt();
			item.maxValue = buffer.readInt();
			this.entries.add(item);
		}
	}
}
