/*
 * Decodes the 6001 reply into a city id and that city's list of army entries.
 */
package com.belleria.war2victory.data.net.army;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

import java.util.ArrayList;

/** 6001: 当前城市的部队 */
public final class ArmyListPacket extends NetMessage {
	public long cityId;
	public final ArrayList<ArmyEntry> armies = new ArrayList<ArmyEntry>();

	public ArmyListPacket() {
		this.type = 6001;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		// A result of zero or below reads nothing and keeps the earlier cityId and list.
		if (this.result <= 0) {
			return;
		}
		this.cityId = buffer.readLong();
		this.armies.clear();
		// The count is read once and counted down, so zero or a negative count adds nothing.
		for (int i = buffer.readInt(); i > 0; i--) {
			final ArmyEntry army = new ArmyEntry();
			army.kind = buffer.readInt();
			army.count = buffer.readInt();
			this.armies.add(army);
		}
	}
}
