/*
 * Sends request 15011 with the tile coordinates from setTarget. On result 1 it decodes the tile's
 * launch cooldown, owner name, troop fields, a countdown and an officer list. On any other result
 * it returns early, so every field, including entries, keeps the previous reply's values.
 */
package com.belleria.war2victory.data.net.map;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

import java.util.ArrayList;

/** 15011: 地图格上的行动数据: 发射冷却, 主人, 驻守的部队与军官 */
public final class GotoData extends NetMessage {
	/**
	 * These are the request coordinates; x and y below are separate and hold the coordinates from
	 * the reply.
	 */
	private int targetX;
	private int targetY;
	/** 发射冷却 (秒), 0 可发射 */
	public int cooldown;
	public String playerName;
	/** 部队状态, 2 倒计时中 */
	public int status;
	public int count;
	/** 部队类型 */
	public byte troopType;
	/** 部队id */
	public long index;
	public int x;
	public int y;
	public int level;
	/** 倒计时 (毫秒) */
	public long timeValue;
	public final ArrayList<OfficerEntry> entries = new ArrayList<OfficerEntry>();

	public GotoData() {
		this.type = 15011;
	}

	public void setTarget(final int x, final int y) {
		this.targetX = x;
		this.targetY = y;
	}

	@Override
	public DynamicBuffer encode() {
		final DynamicBuffer buffer = super.encode();
		buffer.writeInt(this.targetX);
		buffer.writeInt(this.targetY);
		return buffer;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		if (this.result != 1) {
			return;
		}
		// The read order is the wire layout: cooldown, playerName, status, a byte troopType, a
		// long index, x, y, level, a long timeValue, then count.
		this.cooldown = buffer.readInt();
		this.playerName = buffer.readString("UTF-8");
		this.status = buffer.readInt();
		this.troopType = buffer.readByte();
		this.index = buffer.readLong();
		this.x = buffer.readInt();
		this.y = buffer.readInt();
		this.level = buffer.readInt();
		this.timeValue = buffer.readLong();
		// count is read last among the scalars and bounds the officer loop; a value of zero or
		// below leaves entries empty after the clear.
		this.count = buffer.readInt();
		this.entries.clear();
		for (int i = 0; i < this.count; i++) {
			final OfficerEntry entry = new OfficerEntry();
			// Wire order per officer: long id, name, title, int avatar, int status.
			entry.id = buffer.readLong();
			entry.name = buffer.readString("UTF-8");
			entry.title = buffer.readString("UTF-8");
			entry.avatar = buffer.readInt();
			entry.status = buffer.readInt();
			this.entries.add(entry);
		}
	}
}
