/*
 * Decodes login-server message 5 into a notice type followed by three strings: title, text and
 * extra. On a result of zero or below nothing is read and the previous notice remains.
 */
package com.belleria.war2victory.data.net.login;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

/** 登录服务器 5: 登录公告. noticeType 0 = none, 1 = once a day, 2 = always */
public final class LoginPacket extends NetMessage {
	public int noticeType;
	public String noticeTitle;
	public String noticeText;
	public String noticeExtra;

	public LoginPacket() {
		this.type = 5;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		if (this.result > 0) {
			this.noticeType = buffer.readInt();
			this.noticeTitle = buffer.readString("UTF-8");
			this.noticeText = buffer.readString("UTF-8");
			this.noticeExtra = buffer.readString("UTF-8");
		}
	}
}
