/*
 * Sends how many armies to buy and reads back how many were bought. The requested count is kept
 * apart from amount, so a reply never overwrites it.
 */
package com.belleria.war2victory.data.net.player;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

/** 1007: 用钻石买出征的部队; 回应买到的数量, 失败时回应原因 */
public final class SendTroopsMessage extends NetMessage {
	private int request;
	public int amount;

	public SendTroopsMessage() {
		this.type = 1007;
	}

	public void setAmount(final int amount) {
		this.request = amount;
	}

	@Override
	public DynamicBuffer encode() {
		final DynamicBuffer buffer = super.encode();
		buffer.writeInt(this.request);
		return buffer;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		// On failure amount is reset to 0 and the reason is read, so a count left over from an
		// earlier success never shows.
		if (this.result == 1) {
			this.amount = buffer.readInt();
		} else {
			this.amount = 0;
			this.message = buffer.readString("UTF-8");
		}
	}
}
