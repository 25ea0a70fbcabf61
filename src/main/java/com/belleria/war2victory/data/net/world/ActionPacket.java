/*
 * One class serves several bodiless requests; the constructor's type picks which one.
 */
package com.belleria.war2victory.data.net.world;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

/** 不带字段的请求: 5022 刷新主界面, 5023 装载或卸下城市; 失败时回应带原因 */
public final class ActionPacket extends NetMessage {

	public ActionPacket(final int type) {
		this.type = type;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		// Result 1 sets message to null; any other result reads one UTF-8 reason.
		this.message = this.result == 1 ? null : buffer.readString("UTF-8");
	}
}
