/*
 * Asks for the dispatch at a target cell. It decodes the target's name, position, level, timing
 * and status, then a counted troop list split across three parallel lists.
 */
package com.belleria.war2victory.data.net.dispatch;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

import java.util.ArrayList;

/** 25002: 一次出征的详情 (按目标格): 目标, 状态, 时间和已派去的部队 */
public final class DispatchDetailMessage extends NetMessage {
	/**
	 * targetX and targetY are only sent. The decoded x and y are separate fields filled from the
	 * reply.
	 */
	private int targetX;
	private int targetY;
	public String name;
	public int x;
	public int y;
	public byte level;
	public long remainingMillis;
	/** 1 行军中, 2 已到达 */
	public int status;
	public int troopCount;
	/** 已派去的部队: 行军id */
	public final ArrayList<Long> troopIds = new ArrayList<Long>();
	/** 已派去的部队: 名字 */
	public final ArrayList<String> troopNames = new ArrayList<String>();
	/** 已派去的部队: 兵数 */
	public final ArrayList<Integer> troopSizes = new ArrayList<Integer>();

	public DispatchDetailMessage() {
		this.type = 25002;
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
		// On failure the reason is read and decoding stops, so details from any previous reply
		// remain.
		if (this.result != 1) {
			this.message = buffer.readString("UTF-8");
			return;
		}
		this.name = buffer.readString("UTF-8");
		this.x = buffer.readInt();
		this.y = buffer.readInt();
		this.level = buffer.readByte();
		this.remainingMillis = buffer.readLong();
		this.status = buffer.readInt();
		this.troopCount = buffer.readInt();
		// All three lists are cleared together, so index i in each still refers to the same troop.
		this.troopIds.clear();
		this.troopNames.clear();
		this.troopSizes.clear();
		// Each troop is read as a long id, a UTF-8 name and an int size. With a count of 2 the
		// loop reads six values, filling index 0 and then index 1 of every list.
		for (int i = 0; i < this.troopCount; i++) {
			this.troopIds.add(buffer.readLong());
			this.troopNames.add(buffer.readString("UTF-8"));
			this.troopSizes.add(buffer.readInt());
		}
	}
}
