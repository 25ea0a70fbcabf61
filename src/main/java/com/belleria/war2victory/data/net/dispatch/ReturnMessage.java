/*
 * Sends a list of dispatch ids through writeIds. The reply is decoded as one UTF-8 text, whatever
 * the result.
 */
package com.belleria.war2victory.data.net.dispatch;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

/** 25004: 选中的出征返回; 回应为结果的文字 (message) */
public final class ReturnMessage extends NetMessage {
	private int[] troopIds = new int[0];

	public ReturnMessage() {
		this.type = 25004;
	}

	public void setTroopIds(final int[] troopIds) {
		// The caller's array reference itself is stored, so later changes to that array alter what
		// encode writes.
		this.troopIds = troopIds;
	}

	@Override
	public DynamicBuffer encode() {
		final DynamicBuffer buffer = super.encode();
		writeIds(buffer, this.troopIds);
		return buffer;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		this.message = buffer.readString("UTF-8");
	}

	/** id表: count, 然后各id */
	public static void writeIds(final DynamicBuffer buffer, final int[] ids) {
		// The count goes first, then each id, so the ids [7, 9] are written as 2, 7, 9.
		buffer.writeInt(ids.length);
		for (final int id : ids) {
			buffer.writeInt(id);
		}
	}
}
