/*
 * Sends the chosen item id under type 10002. decode is not overridden, so no reply body is read
 * and only result and success change.
 */
package com.belleria.war2victory.data.net.army;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

/** 10002: 选用军队的物品 */
public final class ArmyItemUseCallbackData extends NetMessage {
	private long itemId;

	public ArmyItemUseCallbackData() {
		this.type = 10002;
	}

	public void setItemId(final long itemId) {
		this.itemId = itemId;
	}

	@Override
	public DynamicBuffer encode() {
		final DynamicBuffer buffer = super.encode();
		buffer.writeLong(this.itemId);
		return buffer;
	}
}
