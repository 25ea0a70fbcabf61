package com.belleria.war2victory.data.net.building;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

import java.util.ArrayList;

/** 17001: 当前城市的建筑 */
public final class BuildingListPacket extends NetMessage {
	public long cityId;
	public final ArrayList<BuildingEntry> buildings = new ArrayList<BuildingEntry>();

	public BuildingListPacket() {
		this.type = 17001;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		if (this.result <= 0) {
			return;
		}
		this.cityId = buffer.readLong();
		this.buildings.clear();
		for (int i = buffer.readInt(); i > 0; i--) {
			final BuildingEntry building = new BuildingEntry();
			building.kind = buffer.readInt();
			building.level = buffer.readInt();
			this.buildings.add(building);
		}
	}
}
