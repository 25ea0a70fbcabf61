/*
 * Sends only the public target city id after the header. Since decode is not overridden, the reply
 * body gets no handling here.
 */
package com.belleria.war2victory.data.net.city;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

/** 2002: 切换当前城市; 回应只有结果 */
public final class CitySwitchPacket extends NetMessage {
	public long cityId;

	public CitySwitchPacket() {
		this.type = 2002;
	}

	@Override
	public DynamicBuffer encode() {
		final DynamicBuffer buffer = super.encode();
		buffer.writeLong(this.cityId);
		return buffer;
	}
}
