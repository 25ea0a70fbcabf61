/*
 * Reads message 14001. On result 1 the stored item count is read into count; on any other result
 * count keeps its previous value.
 */
package com.belleria.war2victory.data.net.item;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

/** 14001: 仓库的物品数 (使用或卖出后重取) */
public final class ItemStoreMessage extends NetMessage {
	public int count;

	public ItemStoreMessage() {
		this.type = 14001;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		// Only a result of 1 carries the int, so reading it on failure would consume bytes that
		// are not there.
		if (this.result == 1) {
			this.count = buffer.readInt();
		}
	}
}
