/*
 * Sends login-server message 6 with AccountData.userName and AccountData.sessionId. Both must be
 * set before encode. There is no decode override.
 */
package com.belleria.war2victory.data.net.login;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.AccountData;
import com.belleria.war2victory.data.net.NetMessage;

/** 登录服务器 6: 登记新帐号; 回应只有结果 */
public final class SubscribePacket extends NetMessage {
	public SubscribePacket() {
		this.type = 6;
	}

	@Override
	public DynamicBuffer encode() {
		final DynamicBuffer buffer = super.encode();
		buffer.writeString(AccountData.userName);
		buffer.writeString(AccountData.sessionId);
		return buffer;
	}
}
