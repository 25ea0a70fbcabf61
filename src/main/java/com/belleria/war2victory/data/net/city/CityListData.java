/*
 * On result 1, decodes a collect permission flag and then a counted list of cities. Each city is
 * read inline as id, name, district, icon, population, level, type and resource.
 */
package com.belleria.war2victory.data.net.city;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

import java.util.ArrayList;

/** 2005: 玩家的城 (攻城面板的城市页) 和能否征收 */
public final class CityListData extends NetMessage {
	public int count;
	public final ArrayList<CityInfo> cities = new ArrayList<CityInfo>();
	/** 1 可以征收 */
	public int permission;

	public CityListData() {
		this.type = 2005;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		if (this.result != 1) {
			return;
		}
		// permission comes before the count on the wire, so these two reads cannot be swapped.
		this.permission = buffer.readInt();
		this.cities.clear();
		// count keeps the raw decoded value and matches cities.size() after the loop. A count of 0
		// or less yields an empty list.
		this.count = buffer.readInt();
		for (int i = 0; i < this.count; i++) {
			final CityInfo city = new CityInfo();
			city.id = buffer.readLong();
			city.name = buffer.readString("UTF-8");
			city.district = buffer.readString("UTF-8");
			city.icon = buffer.readInt();
			city.population = buffer.readInt();
			city.level = buffer.readInt();
			city.type = buffer.readInt();
			city.resource = buffer.readInt();
			this.cities.add(city);
		}
	}
}
