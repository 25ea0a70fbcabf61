/*
 * Bodiless request 1002; it keeps the inherited encode and decode for its result-only reply.
 */
package com.belleria.war2victory.data.net.role;

import com.belleria.war2victory.data.net.NetMessage;

/** 1002: 离开游戏服务器 (换服/换帐号前); 回应只有结果 */
public final class LogoutPacket extends NetMessage {
	public LogoutPacket() {
		this.type = 1002;
	}
}
