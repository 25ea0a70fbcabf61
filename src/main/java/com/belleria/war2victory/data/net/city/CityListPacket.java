/*
 * Decodes the home city id and the current city id, then a counted list of CityEntry records.
 */
package com.belleria.war2victory.data.net.city;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

import java.util.ArrayList;

/** 8016: 玩家的城市列表 */
public final class CityListPacket extends NetMessage {
	public long homeCityId;
	public long currentCityId;
	public final ArrayList<CityEntry> cities = new ArrayList<CityEntry>();

	public CityListPacket() {
		this.type = 8016;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		// Non-positive results skip every read, so the earlier ids and list are kept.
		if (this.result <= 0) {
			return;
		}
		this.homeCityId = buffer.readLong();
		this.currentCityId = buffer.readLong();
		this.cities.clear();
		// The count lives only in the loop variable and no count field is kept. cities.size()
		// gives it after decoding.
		for (int i = buffer.readInt(); i > 0; i--) {
			this.cities.add(CityEntry.read(buffer));
		}
	}
}
