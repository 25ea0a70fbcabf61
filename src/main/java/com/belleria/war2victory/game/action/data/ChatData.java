/*
 * Carries one chat message string under the fixed action type 86.
 */
package com.belleria.war2victory.game.action.data;

/**
 * 发送聊天消息（动作86）
 */
public final class ChatData extends ActionData {
	public final String message;

	public ChatData(final String message) {
		super(86);
		this.message = message;
	}
}
