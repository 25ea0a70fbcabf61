/*
 * Reads the online count for reply 2018 whenever the result is positive; otherwise the previous
 * count stays.
 */
package com.belleria.war2victory.data.net.world;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

/** 2018: 在线玩家数 */
public final class OnlinePacket extends NetMessage {
	public int online;

	public OnlinePacket() {
		this.type = 2018;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		if (this.result > 0) {
			this.online = buffer.readInt();
		}
	}
}
