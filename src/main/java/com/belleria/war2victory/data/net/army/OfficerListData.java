/*
 * Decodes a unit list on any positive result. Its readUnits helper is reused by ArmyListRequest
 * for the same layout.
 */
package com.belleria.war2victory.data.net.army;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

import java.util.ArrayList;

/** 19009: 当前城市可出征的部队 (兵种和数量) */
public final class OfficerListData extends NetMessage {
	public final ArrayList<ArmyEntry> units = new ArrayList<ArmyEntry>();

	public OfficerListData() {
		this.type = 19009;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		if (this.result > 0) {
			readUnits(buffer, this.units);
		}
	}

	/** 部队表: count, 然后 (兵种, 数量) */
	static void readUnits(final DynamicBuffer buffer, final ArrayList<ArmyEntry> units) {
		// Clears the target first, so a successful reply replaces the whole list; a zero or
		// negative count leaves it empty.
		units.clear();
		for (int i = buffer.readInt(); i > 0; i--) {
			final ArmyEntry unit = new ArmyEntry();
			unit.kind = buffer.readInt();
			unit.count = buffer.readInt();
			units.add(unit);
		}
	}
}
