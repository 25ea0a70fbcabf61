/*
 * Holds the fields of a 19003 march order and writes them in one fixed order, with no field tags.
 */
package com.belleria.war2victory.data.net.army;

import com.b.b.buffer.DynamicBuffer;

/** 19003 出征的参数 */
public final class DeployParams {
	/** 目标格 */
	public int sourceX;
	public int sourceY;
	public int troopLimit;
	public long officerId;
	public long armyId;
	public int cardId;
	public int marchType;
	public long targetId;
	public int targetX;
	public int targetY;
	public int formation;
	public int autoReturn;
	public int stayTime;
	public byte unitCount;
	public byte[] unitTypes;
	public int[] unitAmounts;
	public int bonusA;
	public int bonusB;
	public int bonusC;
	public int bonusD;
	public int bonusE;
	public int extraA;
	public int extraB;

	/**
	 * The order is three ints, two longs, two ints, a long, five ints, the unit list, then seven
	 * ints. Reordering or adding a field here shifts every later field on the wire.
	 */
	void write(final DynamicBuffer buffer) {
		buffer.writeInt(this.sourceX);
		buffer.writeInt(this.sourceY);
		buffer.writeInt(this.troopLimit);
		buffer.writeLong(this.officerId);
		buffer.writeLong(this.armyId);
		buffer.writeInt(this.cardId);
		buffer.writeInt(this.marchType);
		buffer.writeLong(this.targetId);
		buffer.writeInt(this.targetX);
		buffer.writeInt(this.targetY);
		buffer.writeInt(this.formation);
		buffer.writeInt(this.autoReturn);
		buffer.writeInt(this.stayTime);
		writeUnits(buffer, this.unitCount, this.unitTypes, this.unitAmounts);
		buffer.writeInt(this.bonusA);
		buffer.writeInt(this.bonusB);
		buffer.writeInt(this.bonusC);
		buffer.writeInt(this.bonusD);
		buffer.writeInt(this.bonusE);
		buffer.writeInt(this.extraA);
		buffer.writeInt(this.extraB);
	}

	/** 部队: count, 然后 (兵种, 数量) */
	static void writeUnits(final DynamicBuffer buffer, final byte count, final byte[] types, final int[] amounts) {
		buffer.writeByte(count);
		for (int i = 0; i < count; i++) {
			buffer.writeByte(types[i]);
			buffer.writeInt(amounts[i]);
		}
	}
}
