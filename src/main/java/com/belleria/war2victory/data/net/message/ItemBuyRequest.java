/*
 * Sends an army id and then an item id under type 11022; the reply body, if any, is not read here.
 */
package com.belleria.war2victory.data.net.message;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

/** 11022: 为武将买物品 */
public final class ItemBuyRequest extends NetMessage {
	public long armyId;
	public long itemId;

	public ItemBuyRequest() {
		this.type = 11022;
	}

	@Override
	public DynamicBuffer encode() {
		final DynamicBuffer buffer = super.encode();
		// The army id goes before the item id, so the two arguments must not be swapped.
		buffer.writeLong(this.armyId);
		buffer.writeLong(this.itemId);
		return buffer;
	}
}
