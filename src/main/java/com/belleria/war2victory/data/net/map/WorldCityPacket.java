package com.belleria.war2victory.data.net.map;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;
import com.belleria.war2victory.data.net.city.CityEntry;

import java.util.ArrayList;

/** 2001: 世界上所有玩家的城市 */
public final class WorldCityPacket extends NetMessage {
	public final ArrayList<CityEntry> cities = new ArrayList<CityEntry>();

	public WorldCityPacket() {
		this.type = 2001;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		if (this.result <= 0) {
			return;
		}
		this.cities.clear();
		for (int i = buffer.readInt(); i > 0; i--) {
			this.cities.add(CityEntry.read(buffer));
		}
	}
}
