package com.belleria.war2victory.data.net.login;

import com.belleria.war2victory.data.net.NetMessage;

/** SKELETON */
public final class ServerListPacket extends NetMessage {
	public String message;
	public int serverCount;
}
