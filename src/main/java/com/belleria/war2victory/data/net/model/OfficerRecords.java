/*
 * Parses the 11001 reply into a list of officer records. Each record is read in one fixed
 * sequence: id, title, counted members, then a detail block holding a type name, counted aptitudes
 * and counted entries. Only a result of 1 replaces the list.
 */
package com.belleria.war2victory.data.net.model;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;
import com.belleria.war2victory.data.net.officer.OfficerAptitude;
import com.belleria.war2victory.data.net.officer.OfficerDetail;
import com.belleria.war2victory.data.net.officer.OfficerDetailEntry;

import java.util.ArrayList;

/** 11001: 武将记录, 每个武将一条, 带详情 */
public final class OfficerRecords extends NetMessage {
	public final ArrayList<OfficerGroup> groups = new ArrayList<OfficerGroup>();

	public OfficerRecords() {
		this.type = 11001;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		if (this.result != 1) {
			return;
		}
		// The list is cleared only after the result check, so a failed reply keeps the old
		// records.
		this.groups.clear();
		final int count = buffer.readInt();
		for (int i = 0; i < count; i++) {
			final OfficerGroup group = new OfficerGroup();
			group.id = buffer.readLong();
			group.title = buffer.readString("UTF-8");
			// memberCount drives the loop and also stays on the group; a value of 2 means two name
			// and amount pairs follow.
			group.memberCount = buffer.readInt();
			for (int j = 0; j < group.memberCount; j++) {
				final GroupMember member = new GroupMember();
				member.name = buffer.readString("UTF-8");
				member.amount = buffer.readInt();
				group.members.add(member);
			}
			// The detail block follows the members directly and has no length prefix of its own.
			final OfficerDetail detail = new OfficerDetail();
			detail.typeName = buffer.readString("UTF-8");
			detail.aptitudeCount = buffer.readInt();
			for (int j = 0; j < detail.aptitudeCount; j++) {
				final OfficerAptitude aptitude = new OfficerAptitude();
				aptitude.state = buffer.readInt();
				aptitude.text = buffer.readString("UTF-8");
				detail.aptitudes.add(aptitude);
			}
			// Each entry reads a string, an int and a string; getting this order wrong would
			// misread all later records.
			detail.entryCount = buffer.readInt();
			for (int j = 0; j < detail.entryCount; j++) {
				final OfficerDetailEntry entry = new OfficerDetailEntry();
				entry.title = buffer.readString("UTF-8");
				entry.value = buffer.readInt();
				entry.text = buffer.readString("UTF-8");
				detail.entries.add(entry);
			}
			group.detail = detail;
			this.groups.add(group);
		}
	}
}
