/*
 * Decodes the current city's id and then a counted list of buildings, each parsed by
 * BuildingInfo.read.
 */
package com.belleria.war2victory.data.net.building;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

import java.util.ArrayList;

/** 17001: 当前城市的建筑: long cityId, int count, 然后各建筑 (BuildingInfo) */
public final class BuildingListPacket extends NetMessage {
	public long cityId;
	public final ArrayList<BuildingInfo> buildings = new ArrayList<BuildingInfo>();

	public BuildingListPacket() {
		this.type = 17001;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		// Non-positive results return early, so cityId and buildings keep the values from any
		// earlier decode.
		if (this.result <= 0) {
			return;
		}
		this.cityId = buffer.readLong();
		// Cleared first, so repeated decodes replace the list rather than extend it.
		this.buildings.clear();
		for (int i = buffer.readInt(); i > 0; i--) {
			this.buildings.add(BuildingInfo.read(buffer));
		}
	}
}
