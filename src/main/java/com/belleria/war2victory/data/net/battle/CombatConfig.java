/*
 * Decodes the combat bonuses of a march and then a counted list of army ids with their slots. The
 * request is only the header.
 */
package com.belleria.war2victory.data.net.battle;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

import java.util.ArrayList;

/** 19001: 出征的战斗加成 (百分数) 与各部队的编号 */
public final class CombatConfig extends NetMessage {
	public int hpPercent;
	public int atkPercent;
	public int defPercent;
	public double speedValue;
	public double slowValue;
	public int rangeBonus;
	/** ArmyEntry: 部队id与它的编号 */
	public final ArrayList<ArmyEntry> entries = new ArrayList<ArmyEntry>();

	public CombatConfig() {
		this.type = 19001;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		// Zero or negative results return early and leave every field as it was.
		if (this.result <= 0) {
			return;
		}
		this.hpPercent = buffer.readInt();
		this.atkPercent = buffer.readInt();
		this.defPercent = buffer.readInt();
		// The wire sends whole percents, so a wire value of 150 is stored as 1.5. slowValue is
		// scaled the same way.
		this.speedValue = buffer.readInt() / 100.0D; // 百分数
		this.slowValue = buffer.readInt() / 100.0D;
		this.rangeBonus = buffer.readInt();
		this.entries.clear();
		for (int i = buffer.readInt(); i > 0; i--) {
			final ArmyEntry entry = new ArmyEntry();
			entry.armyId = buffer.readLong();
			// The wire int is narrowed to short, which keeps only its low 16 bits.
			entry.slot = (short) buffer.readInt();
			this.entries.add(entry);
		}
	}
}
