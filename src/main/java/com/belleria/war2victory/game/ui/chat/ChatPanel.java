/*
 * Keeps one process-wide list of chat lines. addMessage stores only the server's reply, so the
 * list grows in the order replies arrive, and a null reply adds nothing.
 */
package com.belleria.war2victory.game.ui.chat;

import java.util.ArrayList;

/**
 * 聊天记录：发出的消息在服务器回应后加入，按时间先后
 */
public final class ChatPanel {
	private static final ChatPanel instance = new ChatPanel();

	/** 服务器记下的各行 */
	public final ArrayList<String> messages = new ArrayList<String>();

	public static ChatPanel getInstance() {
		return instance;
	}

	/** 发出的消息与服务器的回应; 没有回应 (发送失败) 时不加 */
	public void addMessage(final String message, final String reply) {
		if (reply != null) {
			this.messages.add(reply);
		}
	}
}
