/*
 * Server push 1003 with one UTF-8 notice. decode reads it whatever the result, and the listener
 * set here is how the client reacts when the push arrives.
 */
package com.belleria.war2victory.data.net.view;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.MessageListener;
import com.belleria.war2victory.data.net.NetMessage;

/** 1003: 服务器推送的通知, 例如帐号在别处登录 */
public final class ViewPacket extends NetMessage {
	public String notice;

	public ViewPacket() {
		this.type = 1003;
	}

	/** 推送到达时通知listener (主线程) */
	public void setListener(final MessageListener listener) {
		this.listener = listener;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		this.notice = buffer.readString("UTF-8");
	}
}
