/*
 * Sends a march id. On result 1 it decodes the march's header fields and then two counted lists:
 * officer rows into entries and soldier rows into groups.
 */
package com.belleria.war2victory.data.net.intel;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

import java.util.ArrayList;

/** 19002: 一支行军 (targetId) 的详情, 它的军官与士兵 */
public final class DetailData extends NetMessage {
	/** 请求: 行军id */
	public long targetId;
	public long marchId;
	public int marchMode;
	/** 1 可撤回 */
	public int canRecall;
	/** 可撤回的剩余时间 (毫秒) */
	public long recallTimeLeft;
	public String commanderName;
	public int officerIcon;
	public int troopTotal;
	/** 1 急行军 */
	public int rushMarch;
	public String resourceText;
	public String sendTime;
	/** 1 以下按战力分档显示, 2 到 10 显示数值 */
	public int powerLevel;
	public int power;
	public int officerCount;
	public int soldierCount;
	public final ArrayList<ArmyEntry> entries = new ArrayList<ArmyEntry>();
	public final ArrayList<ArmyGroup> groups = new ArrayList<ArmyGroup>();

	public DetailData() {
		this.type = 19002;
	}

	@Override
	public DynamicBuffer encode() {
		final DynamicBuffer buffer = super.encode();
		buffer.writeLong(this.targetId);
		return buffer;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		// Any other result returns at once, keeping every field from the previous decode.
		if (this.result != 1) {
			return;
		}
		// The header is a fixed run of longs, ints and three UTF-8 strings. Moving any read shifts
		// every later one.
		this.marchId = buffer.readLong();
		this.marchMode = buffer.readInt();
		this.canRecall = buffer.readInt();
		this.recallTimeLeft = buffer.readLong();
		this.commanderName = buffer.readString("UTF-8");
		this.officerIcon = buffer.readInt();
		this.troopTotal = buffer.readInt();
		this.rushMarch = buffer.readInt();
		this.resourceText = buffer.readString("UTF-8");
		this.sendTime = buffer.readString("UTF-8");
		this.powerLevel = buffer.readInt();
		this.power = buffer.readInt();
		this.entries.clear();
		// Read after entries is cleared, this count drives the loop directly and equals
		// entries.size() afterwards.
		this.officerCount = buffer.readInt();
		for (int i = 0; i < this.officerCount; i++) {
			final ArmyEntry entry = new ArmyEntry();
			entry.id = buffer.readInt();
			entry.value = buffer.readLong();
			this.entries.add(entry);
		}
		this.groups.clear();
		// The soldier count follows right after the last officer row. With officerCount 2 and
		// soldierCount 1, the reads go id, value, id, value, count, typeIndex, count.
		this.soldierCount = buffer.readInt();
		for (int i = 0; i < this.soldierCount; i++) {
			final ArmyGroup group = new ArmyGroup();
			group.typeIndex = buffer.readInt();
			group.count = buffer.readLong();
			this.groups.add(group);
		}
	}
}
