/*
 * Decodes message 9006 into names: a count, then that many UTF-8 strings, read in order. No result
 * check is made, so the body is read whatever the result.
 */
package com.belleria.war2victory.data.net.item;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

import java.util.ArrayList;

/** 9006: 礼包 (名字与内容) */
public final class GiftListPacket extends NetMessage {
	public final ArrayList<String> names = new ArrayList<String>();

	public GiftListPacket() {
		this.type = 9006;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		// Clearing first makes each decode replace the earlier list. A count of zero or below
		// skips the loop and leaves names empty.
		this.names.clear();
		for (int n = buffer.readInt(); n > 0; n--) {
			this.names.add(buffer.readString("UTF-8"));
		}
	}
}
