/*
 * Map query 5008. setQuery or clear sets kind and page, and encode writes them as a byte and then
 * an int; the reply goes through the inherited decode.
 */
package com.belleria.war2victory.data.net.world;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

/** 5008: 地图查询: 种类与页 */
public final class MapQueryMessage extends NetMessage {
	private byte kind;
	private int page;

	public MapQueryMessage() {
		this.type = 5008;
	}

	/**
	 * Resets both fields to 0, the values a new instance starts with.
	 */
	public void clear() {
		this.kind = 0;
		this.page = 0;
	}

	public void setQuery(final byte kind, final int page) {
		this.kind = kind;
		this.page = page;
	}

	@Override
	public DynamicBuffer encode() {
		final DynamicBuffer buffer = super.encode();
		buffer.writeByte(this.kind);
		buffer.writeInt(this.page);
		return buffer;
	}
}
