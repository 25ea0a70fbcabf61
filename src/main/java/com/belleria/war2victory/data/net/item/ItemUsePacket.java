/*
 * Collects (kind, itemId) pairs through addItem and sends them all in one request 9001. encode
 * writes a count followed by each pair, then empties the list.
 */
package com.belleria.war2victory.data.net.item;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

import java.util.ArrayList;

/** 9001: 用道具; 加入的道具随下一次请求发出 */
public final class ItemUsePacket extends NetMessage {
	/**
	 * Each pair is stored as an Object[] of a boxed Byte and Long. encode casts the elements back
	 * by position, so addItem and encode must keep the same order.
	 */
	private final ArrayList<Object[]> items = new ArrayList<Object[]>();

	public ItemUsePacket() {
		this.type = 9001;
	}

	public void addItem(final byte kind, final long itemId) {
		this.items.add(new Object[] {kind, itemId});
	}

	@Override
	public DynamicBuffer encode() {
		final DynamicBuffer buffer = super.encode();
		buffer.writeInt(this.items.size());
		for (final Object[] item : this.items) {
			buffer.writeByte((Byte) item[0]);
			buffer.writeLong((Long) item[1]);
		}
		// Clearing after writing means each added item is sent exactly once. Encoding again
		// without new addItem calls sends a count of 0.
		this.items.clear();
		return buffer;
	}
}
