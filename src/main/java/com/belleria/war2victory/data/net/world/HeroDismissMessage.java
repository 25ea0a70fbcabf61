/*
 * Dismiss request 5018. setId stores the hero id and encode appends it as one long; the reply goes
 * through the inherited decode.
 */
package com.belleria.war2victory.data.net.world;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

/** 5018: 解雇武将 */
public final class HeroDismissMessage extends NetMessage {
	private long id;

	public HeroDismissMessage() {
		this.type = 5018;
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
