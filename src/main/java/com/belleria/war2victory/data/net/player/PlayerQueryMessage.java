/*
 * Sends a player name to look up. setPlayerName must run before encode, or an empty name goes out,
 * and no reply body is parsed here.
 */
package com.belleria.war2victory.data.net.player;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

/** 1012: 按名字查询玩家 */
public final class PlayerQueryMessage extends NetMessage {
	private String playerName = "";

	public PlayerQueryMessage() {
		this.type = 1012;
	}

	public void setPlayerName(final String playerName) {
		this.playerName = playerName;
	}

	@Override
	public DynamicBuffer encode() {
		final DynamicBuffer buffer = super.encode();
		buffer.writeString(this.playerName);
		return buffer;
	}
}
