/*
 * Sends a march id followed by a city id, in that order. On any result other than 1, a UTF-8
 * reason is read into message.
 */
package com.belleria.war2victory.data.net.intel;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

/** 19013: 从一座城增援一支行军 */
public final class ReinforceData extends NetMessage {
	public long marchId;
	public long cityId;

	public ReinforceData() {
		this.type = 19013;
	}

	@Override
	public DynamicBuffer encode() {
		final DynamicBuffer buffer = super.encode();
		buffer.writeLong(this.marchId);
		buffer.writeLong(this.cityId);
		return buffer;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		if (this.result != 1) {
			this.message = buffer.readString("UTF-8");
		}
	}
}
