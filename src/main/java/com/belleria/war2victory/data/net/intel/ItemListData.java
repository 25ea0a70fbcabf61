/*
 * On result 1 only, decodes the same count-prefixed intel rows that HeroListData uses, by calling
 * InfoItem.readAll into items.
 */
package com.belleria.war2victory.data.net.intel;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

import java.util.ArrayList;

/** 19007: 地图上部队的情报 */
public final class ItemListData extends NetMessage {
	public final ArrayList<InfoItem> items = new ArrayList<InfoItem>();

	public ItemListData() {
		this.type = 19007;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		if (this.result == 1) {
			InfoItem.readAll(buffer, this.items);
		}
	}
}
