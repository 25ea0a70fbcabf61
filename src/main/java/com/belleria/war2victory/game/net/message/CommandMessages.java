/*
 * Looks up the shared CommandMessage for a command type in the DataCenter.
 */
package com.belleria.war2victory.game.net.message;

import com.belleria.war2victory.data.net.DataCenter;

/**
 * 命令消息: 按类型取 (98 造兵, 101 征收), 用它发出一份命令数据
 */
public final class CommandMessages {
	private static final CommandMessages instance = new CommandMessages();

	public static CommandMessages getInstance() {
		return instance;
	}

	/**
	 * The cast assumes the DataCenter's packet for this type is a CommandMessage. Any other packet
	 * type throws ClassCastException.
	 */
	public CommandMessage get(final int type) {
		return (CommandMessage) DataCenter.getInstance().getPacket(type);
	}
}
