/*
 * Reads a field tile's body in wire order.
 */
package com.belleria.war2victory.data.net.map;

import com.b.b.buffer.DynamicBuffer;

/** 野地 */
public final class FieldTile extends Tile {
	/** 0 无主 */
	public int ownerType;
	public int level;
	/** 详情可见 */
	public boolean known;
	public String name;
	public int value;
	public long ownerId;
	public String ownerName;
	public String allianceName;
	/** 说明, 无为"--" */
	public String note;
	public String extra;
	/** 资源种类 0..3 */
	public int resourceIndex;
	public int amount;
	public int count;

	@Override
	void readBody(final DynamicBuffer buffer) {
		// The order is int ownerType, int level, flag known, then name, value, long ownerId, four
		// text fields, and finally resourceIndex, amount and count. flag and text each consume
		// their own encoding, so swapping any two reads misaligns the rest.
		this.ownerType = buffer.readInt();
		this.level = buffer.readInt();
		this.known = flag(buffer);
		this.name = text(buffer);
		this.value = buffer.readInt();
		this.ownerId = buffer.readLong();
		this.ownerName = text(buffer);
		this.allianceName = text(buffer);
		this.note = text(buffer);
		this.extra = text(buffer);
		this.resourceIndex = buffer.readInt();
		this.amount = buffer.readInt();
		this.count = buffer.readInt();
	}
}
