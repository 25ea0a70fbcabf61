/*
 * Describes one intel row. readAll, shared by ItemListData and HeroListData, clears the given list
 * and refills it from a count-prefixed sequence of rows.
 */
package com.belleria.war2victory.data.net.intel;

import com.b.b.buffer.DynamicBuffer;

import java.util.ArrayList;

/** 情报的一行 (19007, 19008): 情报种类, 主人的标志, 名字与坐标, 一个值 */
public final class InfoItem {
	public long itemId;
	/** ItemTables.titleIds / iconNames 的序号, 负数为隐藏 */
	public int typeId;
	/** 主人标志的种类: 0 国家, 1/2 头像, 3 核设施, 4 徽章; 负数为隐藏 */
	public int kind;
	public int iconId;
	public int iconValue;
	public String label;
	public int x;
	public int y;
	public int fromX;
	public int fromY;
	/** ItemTables.valueIds 的序号 */
	public int flagId;
	public long durationSeconds;
	public long selectId;
	/**
	 * inRange and targetable are not read from the wire, so rows built by readAll leave them
	 * false.
	 */
	public boolean inRange;
	public boolean targetable;

	/** 读情报表: count, 然后各行 */
	static void readAll(final DynamicBuffer buffer, final ArrayList<InfoItem> items) {
		items.clear();
		// A count of zero or below skips the loop, so the list ends up empty rather than keeping
		// old rows.
		for (int i = buffer.readInt(); i > 0; i--) {
			final InfoItem item = new InfoItem();
			item.itemId = buffer.readLong();
			item.typeId = buffer.readInt();
			item.kind = buffer.readInt();
			item.iconId = buffer.readInt();
			item.iconValue = buffer.readInt();
			item.label = buffer.readString("UTF-8");
			item.x = buffer.readInt();
			item.y = buffer.readInt();
			item.fromX = buffer.readInt();
			item.fromY = buffer.readInt();
			item.flagId = buffer.readInt();
			item.durationSeconds = buffer.readLong();
			// selectId is the last field of each row and is read right after the long duration.
			// HeroListData.find matches on it.
			item.selectId = buffer.readLong();
			items.add(item);
		}
	}
}
