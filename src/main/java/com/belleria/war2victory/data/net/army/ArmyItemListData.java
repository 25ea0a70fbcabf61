/*
 * Sends one byte for the requested army type and decodes a reply that holds one item list per army
 * type.
 */
package com.belleria.war2victory.data.net.army;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

import java.util.ArrayList;
import java.util.List;

/** 10001: 各兵种军队的物品; itemLists 按兵种 - 1 */
public final class ArmyItemListData extends NetMessage {
	/** 请求的兵种 */
	public byte armyType;
	/**
	 * Index i holds the list for army type i + 1; for example, type 2 is itemLists.get(1).
	 */
	public final List<ArrayList<ArmyItem>> itemLists = new ArrayList<ArrayList<ArmyItem>>();

	public ArmyItemListData() {
		this.type = 10001;
	}

	@Override
	public DynamicBuffer encode() {
		final DynamicBuffer buffer = super.encode();
		// Written as a single byte, so armyType must fit a signed byte.
		buffer.writeByte(this.armyType);
		return buffer;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		// A failing result keeps the lists from the previous reply.
		if (this.result != 1) {
			return;
		}
		this.itemLists.clear();
		// The counts are nested: first the number of lists, then for each list its own item count
		// followed by that many items.
		final int types = buffer.readInt();
		for (int i = 0; i < types; i++) {
			final ArrayList<ArmyItem> items = new ArrayList<ArmyItem>();
			final int count = buffer.readInt();
			for (int j = 0; j < count; j++) {
				final ArmyItem item = new ArmyItem();
				item.id = buffer.readLong();
				item.inUse = buffer.readInt();
				item.usable = buffer.readInt();
				item.description = buffer.readString("UTF-8");
				items.add(item);
			}
			this.itemLists.add(items);
		}
	}
}
