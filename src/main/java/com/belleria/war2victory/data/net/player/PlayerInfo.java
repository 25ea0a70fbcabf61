/*
 * Holds gold, level, newbie stage, diamonds and the number of armies from a positive 1005 reply.
 */
package com.belleria.war2victory.data.net.player;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

/** 1005: 玩家信息 */
public final class PlayerInfo extends NetMessage {
	public int gold;
	public int level;
	/** 新手阶段 */
	public int newbieStage;
	/** 钻石 */
	public int balance;
	/** 可出征的部队数 */
	public int count;

	public PlayerInfo() {
		this.type = 1005;
	}

	/** 本地改变金币, 直到下次回应 */
	public void addGold(final int amount) {
		// The amount may be negative to spend gold. The next successful decode overwrites the sum
		// with the reply's value.
		this.gold += amount;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		// A result of 0 or less leaves every field as it was, including any local change made by
		// addGold.
		if (this.result > 0) {
			this.gold = buffer.readInt();
			this.level = buffer.readInt();
			this.newbieStage = buffer.readInt();
			this.balance = buffer.readInt();
			this.count = buffer.readInt();
		}
	}
}
