/*
 * Carries a map position whose bookmark is to be deleted. setPosition must run before encode, or
 * both coordinates go out as 0, and no reply body is read.
 */
package com.belleria.war2victory.data.net.map;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

/** 15004: 删除(x, y)的书签 */
public final class RemoveBookmarkMessage extends NetMessage {
	private int x;
	private int y;

	public RemoveBookmarkMessage() {
		this.type = 15004;
	}

	public void setPosition(final int x, final int y) {
		this.x = x;
		this.y = y;
	}

	@Override
	public DynamicBuffer encode() {
		final DynamicBuffer buffer = super.encode();
		// x is written before y, in the same order setPosition takes them.
		buffer.writeInt(this.x);
		buffer.writeInt(this.y);
		return buffer;
	}
}
