/*
 * Parses the building record that several messages share. read consumes the fields strictly in
 * wire order, so every user depends on that order.
 */
package com.belleria.war2victory.data.net.building;

import com.b.b.buffer.DynamicBuffer;

/**
 * 建筑位上的建筑. Wire shape (17001, 17003, 17005, 17006): int slot, long id, int type, int level,
 * int status, long remainingTime, long totalTime (ms), String name. Type 0 is an empty slot; status
 * 0 idle, 1 building or upgrading, 2 demolishing.
 */
public final class BuildingInfo {
	public long id;
	public int type;
	public int level;
	public int status;
	/**
	 * Defaults to an empty string rather than null. read replaces it with the decoded string.
	 */
	public String name = "";
	/** 建筑位: 17001 按它放到地图上, 17003 以它为建造位置 */
	public int index;
	public int option;
	public long remainingTime;
	public long totalTime;
	/** 17007: 升到下一级的秒数 */
	public int extra;
	/**
	 * read never sets pendingFlag or extra, so a building parsed here has 0 in both.
	 */
	public int pendingFlag;

	/** 读一个建筑 */
	public static BuildingInfo read(final DynamicBuffer buffer) {
		final BuildingInfo info = new BuildingInfo();
		info.index = buffer.readInt();
		// After read, option always equals index, because the wire carries the slot only once.
		info.option = info.index;
		info.id = buffer.readLong();
		info.type = buffer.readInt();
		info.level = buffer.readInt();
		info.status = buffer.readInt();
		info.remainingTime = buffer.readLong();
		info.totalTime = buffer.readLong();
		info.name = buffer.readString("UTF-8");
		return info;
	}
}
