/*
 * Sends a target id after the header that the base encode writes. The reply is decoded either as a
 * list of troops or as the reason text for a failure.
 */
package com.belleria.war2victory.data.net.army;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

import java.util.ArrayList;

/** 19011: 拦截一支行军: 请求行军id, 回应当前城市可出征的部队 */
public final class TroopListData extends NetMessage {
	private long targetId;
	public final ArrayList<ArmyEntry> units = new ArrayList<ArmyEntry>();

	public TroopListData() {
		this.type = 19011;
	}

	public void setTargetId(final long targetId) {
		this.targetId = targetId;
	}

	@Override
	public DynamicBuffer encode() {
		final DynamicBuffer buffer = super.encode();
		buffer.writeLong(this.targetId);
		return buffer;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		// Any positive result reads the unit list through OfficerListData.readUnits. A zero or
		// negative result reads a UTF-8 reason instead, so one decode fills only one of the two.
		if (this.result > 0) {
			OfficerListData.readUnits(buffer, this.units);
		} else {
			this.message = buffer.readString("UTF-8");
		}
	}
}
