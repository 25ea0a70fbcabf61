package com.belleria.war2victory.data.net.login;

import com.belleria.war2victory.data.net.NetMessage;

/** SKELETON */
public final class AccountLoginPacket extends NetMessage {
	public String token;
	public String sessionId;
	public int serverId;
	public String serverName;
	public String serverAddress;
}
