/*
 * Takes the id from a BuildingInfo and sends it. On result 1 it reads that building's type, slot,
 * status, remaining time and next-level duration into flat fields.
 */
package com.belleria.war2victory.data.net.building;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

/**
 * 17007: 查询建筑 (long id). Result 1: int buildingType, int option (the slot), int status, long
 * remainingTime (ms), int extra (seconds the next level takes).
 */
public final class BuildingQueryMessage extends NetMessage {
	public int buildingType;
	public int option;
	public int status;
	public long remainingTime;
	public int extra;
	private long buildingId;

	public BuildingQueryMessage() {
		this.type = 17007;
	}

	public void setBuilding(final BuildingInfo building) {
		// Only the long id is kept, so later changes to the BuildingInfo do not affect the
		// request. A null building throws NullPointerException.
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
		// On other results the five fields keep their earlier values.
		if (this.result == 1) {
			this.buildingType = buffer.readInt();
			this.option = buffer.readInt();
			this.status = buffer.readInt();
			this.remainingTime = buffer.readLong();
			this.extra = buffer.readInt();
		}
	}
}
