package com.belleria.war2victory.data.net.login;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

/** 登录服务器 2: 服务器列表 */
public final class ServerListPacket extends NetMessage {
	public int serverCount;

	public ServerListPacket() {
		this.type = 2;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		this.message = buffer.readString("UTF-8");
		this.serverCount = buffer.readInt();
	}
}
