/*
 * Reads one route-type byte only on result 1; other results leave routeType unchanged.
 */
package com.belleria.war2victory.data.net.army;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

/** 20001: 行军的路线类型 */
public final class MarchResponse extends NetMessage {
	public byte routeType;

	public MarchResponse() {
		this.type = 20001;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		if (this.result == 1) {
			this.routeType = buffer.readByte();
		}
	}
}
