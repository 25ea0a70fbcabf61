/*
 * Decodes login-server message 2 into a message string, a server count and that many names. There
 * is no result check, so the body is always read.
 */
package com.belleria.war2victory.data.net.login;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

import java.util.ArrayList;

/** 登录服务器 2: 服务器列表 */
public final class ServerListPacket extends NetMessage {
	public int serverCount;
	/** 服务器 (RatingItem), 按服务器的顺序 */
	public final ArrayList<RatingItem> entries = new ArrayList<RatingItem>();

	public ServerListPacket() {
		this.type = 2;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		// The message string comes first on the wire, before the count, so it must be read before
		// the loop.
		this.message = buffer.readString("UTF-8");
		this.serverCount = buffer.readInt();
		this.entries.clear();
		// serverCount bounds the loop, so a value of zero or below leaves entries empty after the
		// clear.
		for (int i = 0; i < this.serverCount; i++) {
			final RatingItem item = new RatingItem();
			item.name = buffer.readString("UTF-8");
			this.entries.add(item);
		}
	}
}
