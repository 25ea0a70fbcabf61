/*
 * Sends the requested new name and reads back either the accepted name or a reason. setNewId must
 * be called first, or an empty string is sent.
 */
package com.belleria.war2victory.data.net.player;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

/** 1006: 改名; 回应新名字, 失败时回应原因 */
public final class ChangeIdMessage extends NetMessage {
	private String newId = "";
	public String newName;

	public ChangeIdMessage() {
		this.type = 1006;
	}

	public void setNewId(final String newId) {
		this.newId = newId;
	}

	@Override
	public DynamicBuffer encode() {
		final DynamicBuffer buffer = super.encode();
		buffer.writeString(this.newId);
		return buffer;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		// Exactly one string follows in either case, newName on 1 and message otherwise, so
		// newName keeps its old value on failure.
		if (this.result == 1) {
			this.newName = buffer.readString("UTF-8");
		} else {
			this.message = buffer.readString("UTF-8");
		}
	}
}
