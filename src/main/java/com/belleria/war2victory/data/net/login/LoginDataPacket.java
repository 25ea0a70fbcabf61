/*
 * Sends login-server message 3 with the stored user name. On a positive result it reads the login
 * count and the last login time as an int and a long; otherwise both keep their previous values.
 */
package com.belleria.war2victory.data.net.login;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.AccountData;
import com.belleria.war2victory.data.net.NetMessage;

/** 登录服务器 3: 帐号的登录记录 */
public final class LoginDataPacket extends NetMessage {
	public int loginCount;
	public long lastLoginTime;

	public LoginDataPacket() {
		this.type = 3;
	}

	@Override
	public DynamicBuffer encode() {
		final DynamicBuffer buffer = super.encode();
		buffer.writeString(AccountData.userName);
		return buffer;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		if (this.result > 0) {
			this.loginCount = buffer.readInt();
			this.lastLoginTime = buffer.readLong();
		}
	}
}
