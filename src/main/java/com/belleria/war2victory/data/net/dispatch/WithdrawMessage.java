/*
 * Sends one int dispatch id and decodes the reply as a single UTF-8 text, whatever the result.
 */
package com.belleria.war2victory.data.net.dispatch;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

/** 25003: 已到达的出征在核设施开火并结束; 回应为结果的文字 (message) */
public final class WithdrawMessage extends NetMessage {
	private int troopId;

	public WithdrawMessage() {
		this.type = 25003;
	}

	/** 出征的id, 即核设施的格 */
	public void setTroopId(final int troopId) {
		this.troopId = troopId;
	}

	@Override
	public DynamicBuffer encode() {
		final DynamicBuffer buffer = super.encode();
		buffer.writeInt(this.troopId);
		return buffer;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		// This read is unconditional, so decode expects a string on every result, success and
		// failure alike.
		this.message = buffer.readString("UTF-8");
	}
}
