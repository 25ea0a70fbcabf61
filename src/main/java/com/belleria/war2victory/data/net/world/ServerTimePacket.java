/*
 * Reply 1 gives the server time, id and name in that order when the result is positive; otherwise
 * all three keep their earlier values.
 */
package com.belleria.war2victory.data.net.world;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

/** 1: 游戏服务器时间和名字 */
public final class ServerTimePacket extends NetMessage {
	public long serverTime;
	public int serverId;
	public String serverName;

	public ServerTimePacket() {
		this.type = 1;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		if (this.result > 0) {
			this.serverTime = buffer.readLong();
			this.serverId = buffer.readInt();
			this.serverName = buffer.readString("UTF-8");
		}
	}
}
