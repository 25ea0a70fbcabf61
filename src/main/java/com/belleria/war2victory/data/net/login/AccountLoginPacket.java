/*
 * Sends login-server message 1 with the stored user name and the SDK session string. On a positive
 * result, which covers both 1 and 2, it reads the token, a session id and the assigned game
 * server's id, name and address. A result of zero or below leaves the previous values in place.
 */
package com.belleria.war2victory.data.net.login;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.sdk.core.SdkManager;
import com.belleria.war2victory.data.net.AccountData;
import com.belleria.war2victory.data.net.NetMessage;

/**
 * 登录服务器 1: 帐号登录. Result 1 = known account, 2 = new account (subscribe with 6 first);
 * then the game server to enter.
 */
public final class AccountLoginPacket extends NetMessage {
	public String token;
	public String sessionId;
	public int serverId;
	public String serverName;
	/** 游戏服务器 "host:port" */
	public String serverAddress;

	public AccountLoginPacket() {
		this.type = 1;
	}

	@Override
	public DynamicBuffer encode() {
		final DynamicBuffer buffer = super.encode();
		// AccountData.userName must be set before encode, since it is read at the moment of
		// encoding.
		buffer.writeString(AccountData.userName);
		buffer.writeString(SdkManager.getSession());
		return buffer;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		// The check is `> 0` rather than `== 1`, so a new-account reply (2) carries the same
		// fields.
		if (this.result > 0) {
			this.token = buffer.readString("UTF-8");
			this.sessionId = buffer.readString("UTF-8");
			this.serverId = buffer.readInt();
			this.serverName = buffer.readString("UTF-8");
			this.serverAddress = buffer.readString("UTF-8");
		}
	}
}
