/*
 * Decodes message 8020 into nested groups of PriceEntry. On a positive result the old groups are
 * dropped and rebuilt.
 */
package com.belleria.war2victory.data.net.item;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

import java.util.ArrayList;

/** 8020: 金币价格表: int groups, 每组 int entries, 每项 (int id, int price); 第一组第一项是建筑加速 */
public final class PriceListMessage extends NetMessage {
	public final ArrayList<PriceGroup> groups = new ArrayList<PriceGroup>();

	public PriceListMessage() {
		this.type = 8020;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		if (this.result <= 0) {
			return;
		}
		this.groups.clear();
		// Both counts count down from the wire value. For example, the ints 1, 2, 10, 5, 11, 7
		// read as one group holding (10, 5) and (11, 7); a group count of 0 yields no groups.
		for (int i = buffer.readInt(); i > 0; i--) {
			final PriceGroup group = new PriceGroup();
			for (int j = buffer.readInt(); j > 0; j--) {
				final PriceEntry entry = new PriceEntry();
				entry.id = buffer.readInt();
				entry.price = buffer.readInt();
				group.entries.add(entry);
			}
			this.groups.add(group);
		}
	}
}
