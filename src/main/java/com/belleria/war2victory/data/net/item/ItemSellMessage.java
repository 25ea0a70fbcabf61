/*
 * Sends request 14006 with a single long id after the base header. Call setId before encode;
 * otherwise the last id set, or 0, is written.
 */
package com.belleria.war2victory.data.net.item;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

/** 14006: 卖出仓库的物品 */
public final class ItemSellMessage extends NetMessage {
	private long id;

	public ItemSellMessage() {
		this.type = 14006;
	}

	public void setId(final long id) {
		this.id = id;
	}

	@Override
	public DynamicBuffer encode() {
		final DynamicBuffer buffer = super.encode();
		buffer.writeLong(this.id);
		return buffer;
	}
}
