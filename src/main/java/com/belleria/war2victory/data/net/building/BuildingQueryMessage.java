package com.belleria.war2victory.data.net.building;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

/**
 * 17007: 查询建筑 (long id). Result 1: int type, int option (the slot), int status, long
 * remainingTime (ms), int extra (seconds the next level takes). Its type field is the building's;
 * the packet type is NetMessage's.
 */
public final class BuildingQueryMessage extends NetMessage {
	public int type;
	public int option;
	public int status;
	public long remainingTime;
	public int extra;
	private long buildingId;

	public BuildingQueryMessage() {
		super.type = 17007;
	}

	public void setBuilding(final BuildingInfo building) {
		this.buildingId = building.id;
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
			this.type = buffer.readInt();
			this.option = buffer.readInt();
			this.status = buffer.readInt();
			this.remainingTime = buffer.readLong();
			this.extra = buffer.readInt();
		}
	}
}
