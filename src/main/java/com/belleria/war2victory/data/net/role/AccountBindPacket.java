package com.belleria.war2victory.data.net.role;

import com.belleria.war2victory.data.net.NetMessage;

/** SKELETON */
public final class AccountBindPacket extends NetMessage {
	public String message;
	public String roleName;
	public int nation;
}
