/*
 * Sends a channel number and then the text. The server's echo of the recorded line is decoded into
 * reply.
 */
package com.belleria.war2victory.data.net.chat;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

/** 6002: 发送聊天消息到频道 (1 私聊, 4 世界); 回应是服务器记下的那一行 (发言人: 文字) */
public final class ChatSendProtocol extends NetMessage {
	private int channel;
	private String text;
	public String reply;

	public ChatSendProtocol() {
		this.type = 6002;
	}

	/** 发到世界频道 */
	public void setMessage(final String text) {
		// The one-argument form always targets channel 4.
		setMessage(4, text);
	}

	public void setMessage(final int channel, final String text) {
		this.channel = channel;
		this.text = text;
	}

	@Override
	public DynamicBuffer encode() {
		final DynamicBuffer buffer = super.encode();
		buffer.writeInt(this.channel);
		buffer.writeString(this.text);
		return buffer;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		// A non-positive result sets reply to null instead of reading. A failed send therefore
		// never keeps an earlier echo.
		this.reply = this.result > 0 ? buffer.readString("UTF-8") : null;
	}
}
