/*
 * Sends a building type and then a slot, in that order. On result 1 the new building is decoded
 * through BuildingInfo.read.
 */
package com.belleria.war2victory.data.net.building;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

/** 17003: 在建筑位 option 上建造 buildingType; 结果1时回应新建筑, 0 为被拒 */
public final class BuildMessage extends NetMessage {
	public int buildingType;
	public int option;
	public BuildingInfo building;

	public BuildMessage() {
		this.type = 17003;
	}

	@Override
	public DynamicBuffer encode() {
		final DynamicBuffer buffer = super.encode();
		buffer.writeInt(this.buildingType);
		buffer.writeInt(this.option);
		return buffer;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		// Any other result leaves building unchanged, so on a fresh message it stays null.
		if (this.result == 1) {
			this.building = BuildingInfo.read(buffer);
		}
	}
}
