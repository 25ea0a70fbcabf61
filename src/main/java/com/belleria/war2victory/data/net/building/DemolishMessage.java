/*
 * Sends a building id. On result 1 the building is decoded in its new state through
 * BuildingInfo.read.
 */
package com.belleria.war2victory.data.net.building;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

/** 17005: 拆除建筑一级; 结果1时回应拆除中的建筑, 0 为被拒 */
public final class DemolishMessage extends NetMessage {
	public BuildingInfo building;
	private long buildingId;

	public DemolishMessage() {
		this.type = 17005;
	}

	public void setBuildingId(final long buildingId) {
		// encode writes whatever id is set here, which is 0 if this was never called.
		this.buildingId = buildingId;
	}

	@Override
	public DynamicBuffer encode() {
		final DynamicBuffer buffer = super.encode();
		buffer.writeLong(this.buildingId);
		return buffer;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		// Other results, including the rejecting 0, leave building unchanged.
		if (this.result == 1) {
			this.building = BuildingInfo.read(buffer);
		}
	}
}
