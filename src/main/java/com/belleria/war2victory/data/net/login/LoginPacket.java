package com.belleria.war2victory.data.net.login;

import com.belleria.war2victory.data.net.NetMessage;

/** SKELETON */
public final class LoginPacket extends NetMessage {
	public int noticeType;
	public String noticeTitle;
	public String noticeText;
	public String noticeExtra;
}
