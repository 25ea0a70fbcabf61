/*
 * Decodes one CityEntry when the result is positive. Otherwise city stays as it was, which is null
 * on a new message.
 */
package com.belleria.war2victory.data.net.city;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

/** 17011: 当前城市 */
public final class CityInfoPacket extends NetMessage {
	public CityEntry city;

	public CityInfoPacket() {
		this.type = 17011;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		if (this.result > 0) {
			this.city = CityEntry.read(buffer);
		}
	}
}
