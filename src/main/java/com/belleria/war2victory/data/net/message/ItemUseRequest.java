/*
 * Sends an army id and then an item id under type 11023. It has the same layout as ItemBuyRequest
 * and differs only in type.
 */
package com.belleria.war2victory.data.net.message;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

/** 11023: 把物品装到武将的插槽 */
public final class ItemUseRequest extends NetMessage {
	public long armyId;
	public long itemId;

	public ItemUseRequest() {
		this.type = 11023;
	}

	@Override
	public DynamicBuffer encode() {
		final DynamicBuffer buffer = super.encode();
		buffer.writeLong(this.armyId);
		buffer.writeLong(this.itemId);
		return buffer;
	}
}
