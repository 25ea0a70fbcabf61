package com.belleria.war2victory.data.net;

import com.b.b.buffer.DynamicBuffer;

/** SKELETON: the net helper replaces this. */
public class NetMessage {
	public int type;
	public int result;
	public boolean success;

	public DynamicBuffer encode() {
		final DynamicBuffer buffer = new DynamicBuffer();
		buffer.writeInt(this.type);
		return buffer;
	}

	public void decode(final DynamicBuffer buffer) {
	}
}
