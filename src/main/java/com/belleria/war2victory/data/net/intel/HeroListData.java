/*
 * On result 1, decodes intel rows through InfoItem.readAll. find then looks a row up by its march
 * id.
 */
package com.belleria.war2victory.data.net.intel;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

import java.util.ArrayList;

/** 19008: 行军的目标情报 (selectId 为行军id, itemId 为目标) */
public final class HeroListData extends NetMessage {
	public final ArrayList<InfoItem> items = new ArrayList<InfoItem>();

	public HeroListData() {
		this.type = 19008;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		if (this.result == 1) {
			InfoItem.readAll(buffer, this.items);
		}
	}

	/** 该行军 (selectId) 的目标情报, 没有为null */
	public InfoItem find(final long marchId) {
		// A linear scan that returns the first row whose selectId matches. Later duplicates are
		// ignored, and no match returns null.
		for (final InfoItem item : this.items) {
			if (item.selectId == marchId) {
				return item;
			}
		}
		return null;
	}
}
