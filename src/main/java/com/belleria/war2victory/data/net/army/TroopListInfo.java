/*
 * Requests the troop-type bonuses of one army by its id. The reply is decoded as a counted list of
 * type and rate pairs.
 */
package com.belleria.war2victory.data.net.army;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

import java.util.ArrayList;

/** 11042: 一支军队的兵种加成 */
public final class TroopListInfo extends NetMessage {
	private long armyId;
	public final ArrayList<TroopEntry> entries = new ArrayList<TroopEntry>();

	public TroopListInfo() {
		this.type = 11042;
	}

	public void setArmyId(final long armyId) {
		this.armyId = armyId;
	}

	@Override
	public DynamicBuffer encode() {
		final DynamicBuffer buffer = super.encode();
		buffer.writeLong(this.armyId);
		return buffer;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		// Only result 1 carries the list. On any other result, entries keeps whatever an earlier
		// decode left in it.
		if (this.result != 1) {
			return;
		}
		// Cleared first, so a reused message replaces the previous reply instead of appending to
		// it. A count of 0 or below leaves the list empty.
		this.entries.clear();
		for (int i = buffer.readInt(); i > 0; i--) {
			final TroopEntry entry = new TroopEntry();
			entry.type = buffer.readInt();
			entry.rate = buffer.readInt();
			this.entries.add(entry);
		}
	}
}
