/*
 * Sends an item id and, on success, decodes the missions that the item affected, each with its
 * remaining and total time in seconds.
 */
package com.belleria.war2victory.data.net.army;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

import java.util.ArrayList;

/** 10003: 使用军队的物品; 成功时回应受加速的任务 */
public final class ArmyItemUseData extends NetMessage {
	public long itemId;
	public final ArrayList<AccelerateMission> missions = new ArrayList<AccelerateMission>();

	public ArmyItemUseData() {
		this.type = 10003;
	}

	@Override
	public DynamicBuffer encode() {
		final DynamicBuffer buffer = super.encode();
		buffer.writeLong(this.itemId);
		return buffer;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		// Clearing before the result check means a failing reply leaves missions empty rather than
		// stale, unlike the list packets that return first.
		this.missions.clear();
		if (this.result != 1) {
			return;
		}
		final int count = buffer.readInt();
		for (int i = 0; i < count; i++) {
			final AccelerateMission mission = new AccelerateMission();
			mission.id = buffer.readLong();
			mission.name = buffer.readString("UTF-8");
			mission.leftTime = buffer.readLong();
			mission.totalTime = buffer.readLong();
			mission.stopped = buffer.readInt();
			this.missions.add(mission);
		}
	}
}
