/*
 * Replaces the list of the player's field armies from a 15006 reply with result 1; any other
 * result keeps the previous list.
 */
package com.belleria.war2victory.data.net.officer;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

import java.util.ArrayList;

/** 15006: 玩家在地图上的部队 */
public final class OfficerListData extends NetMessage {
	public final ArrayList<OfficerEntry> officers = new ArrayList<OfficerEntry>();

	public OfficerListData() {
		this.type = 15006;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		if (this.result != 1) {
			return;
		}
		this.officers.clear();
		// The loop counts down from the leading count. Each row is an int id, a name, the icon,
		// the type index, x, y, level, state and then a long time.
		for (int i = buffer.readInt(); i > 0; i--) {
			final OfficerEntry officer = new OfficerEntry();
			// The id here is an int, unlike the long ids in the other messages.
			officer.id = buffer.readInt();
			officer.leaderName = buffer.readString("UTF-8");
			officer.leaderIcon = buffer.readInt();
			officer.nameIndex = buffer.readInt();
			officer.x = buffer.readInt();
			officer.y = buffer.readInt();
			officer.level = buffer.readInt();
			officer.state = buffer.readInt();
			officer.remainTime = buffer.readLong();
			this.officers.add(officer);
		}
	}
}
