package com.belleria.war2victory.data.net.role;

import com.belleria.sdk.model.user.Account;
import com.belleria.war2victory.data.net.NetMessage;

/** SKELETON */
public final class RegisterPacket extends NetMessage {
	public int countdown;
	public String message;
	public String tipMessage;

	public void setAccount(final Account account) { }
}
