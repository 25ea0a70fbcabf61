/*
 * Requests one city's units and decodes them with OfficerListData.readUnits on result 1; other
 * results fall back to ArmyRequest, which reads the failure message.
 */
package com.belleria.war2victory.data.net.army;

import com.b.b.buffer.DynamicBuffer;

import java.util.ArrayList;

/** 11020: 一座城的部队 (兵种和数量) */
public final class ArmyListRequest extends ArmyRequest {
	public final ArrayList<ArmyEntry> units = new ArrayList<ArmyEntry>();

	public ArmyListRequest() {
		super(11020);
	}

	public void setCityId(final long cityId) {
		this.id = cityId;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		if (this.result == 1) {
			OfficerListData.readUnits(buffer, this.units);
		} else {
			super.decode(buffer);
		}
	}
}
