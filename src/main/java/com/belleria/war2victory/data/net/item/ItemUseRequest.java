/*
 * Sends request 8007 with a single int item type after the base header. The response's string is
 * always read into message.
 */
package com.belleria.war2victory.data.net.item;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

/** 8007: 用一件该类别的道具; 失败时回应原因 */
public final class ItemUseRequest extends NetMessage {
	private int itemType;

	public ItemUseRequest() {
		this.type = 8007;
	}

	public void setItemType(final int itemType) {
		this.itemType = itemType;
	}

	@Override
	public DynamicBuffer encode() {
		final DynamicBuffer buffer = super.encode();
		buffer.writeInt(this.itemType);
		return buffer;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		// There is no result check, so the string is read on success as well as failure.
		this.message = buffer.readString("UTF-8");
	}
}
