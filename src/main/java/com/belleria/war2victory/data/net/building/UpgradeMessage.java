/*
 * Sends the public buildingId. On result 1 the upgrading building is decoded through
 * BuildingInfo.read; other results leave building unchanged.
 */
package com.belleria.war2victory.data.net.building;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

/** 17006: 升级建筑 buildingId; 结果1时回应升级中的建筑, 0 为被拒 */
public final class UpgradeMessage extends NetMessage {
	/**
	 * There is no setter, so this field is assigned directly before encode.
	 */
	public long buildingId;
	public BuildingInfo building;

	public UpgradeMessage() {
		this.type = 17006;
	}

	@Override
	public DynamicBuffer encode() {
		final DynamicBuffer buffer = super.encode();
		buffer.writeLong(this.buildingId);
		return buffer;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		if (this.result == 1) {
			this.building = BuildingInfo.read(buffer);
		}
	}
}
