package com.belleria.war2victory.data.net.building;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

/** 9004: 升级某城市的建筑: String note, byte count, long cityId, long buildingId; 回应只有结果 */
public final class BuildingUpgradeMessage extends NetMessage {
	private String note = "";
	private byte count;
	private long cityId;
	private long buildingId;

	public BuildingUpgradeMessage() {
		this.type = 9004;
	}

	public void setParams(final String note, final byte count, final long cityId, final long buildingId) {
		this.note = note;
		this.count = count;
		this.cityId = cityId;
		this.buildingId = buildingId;
	}

	@Override
	public DynamicBuffer encode() {
		final DynamicBuffer buffer = super.encode();
		buffer.writeString(this.note);
		buffer.writeByte(this.count);
		buffer.writeLong(this.cityId);
		buffer.writeLong(this.buildingId);
		return buffer;
	}
}
