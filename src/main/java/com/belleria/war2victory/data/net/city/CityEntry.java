/*
 * Holds one city's id, name, map position, level and owner, which read fills from the fields in a
 * fixed order.
 */
package com.belleria.war2victory.data.net.city;

import com.b.b.buffer.DynamicBuffer;

/** 城市条目 */
public final class CityEntry {
	public long id;
	public String name;
	public int x;
	public int y;
	public int level;
	public long ownerId;
	public String ownerName;

	/** 读一个城市: id, name, x, y, level, ownerId, ownerName */
	public static CityEntry read(final DynamicBuffer buffer) {
		final CityEntry city = new CityEntry();
		city.id = buffer.readLong();
		city.name = buffer.readString("UTF-8");
		city.x = buffer.readInt();
		city.y = buffer.readInt();
		city.level = buffer.readInt();
		city.ownerId = buffer.readLong();
		city.ownerName = buffer.readString("UTF-8");
		return city;
	}
}
