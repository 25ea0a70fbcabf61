/*
 * Plain record of one city's army, built from a reply buffer by read.
 */
package com.belleria.war2victory.data.net.army;

import com.b.b.buffer.DynamicBuffer;

/** 一座城 (11002) 的军队: 属性、可分配的点数、体力与战报 */
public final class ArmyInfo {
	public long armyId;
	public long ownerId;
	public String armyName;
	/** 可分配的点数 */
	public int points;
	/** 军衔, 从1起 */
	public int rank;
	public int stamina;
	/** 体力上限, -1 无上限 */
	public int maxStamina;
	public int hp;
	public int hpBonus;
	public int speed;
	public int speedBonus;
	public int range;
	public int rangeBonus;
	public int info;
	public int infoBonus;
	public int exp;
	public int expBonus;
	public int morale;
	public int cost;
	public int upkeep;
	/** 1 没有战报 */
	public int reportFlag;

	/**
	 * Reads in declaration order: two longs, a UTF-8 name, then eighteen ints ending with
	 * reportFlag. The buffer has no field tags, so this order must match the server's exactly; one
	 * shift misreads every later field. Nothing checks ranges, so maxStamina may arrive as -1.
	 * Each call returns a new object that the caller owns.
	 */
	public static ArmyInfo read(final DynamicBuffer buffer) {
		final ArmyInfo army = new ArmyInfo();
		army.armyId = buffer.readLong();
		army.ownerId = buffer.readLong();
		army.armyName = buffer.readString("UTF-8");
		army.points = buffer.readInt();
		army.rank = buffer.readInt();
		army.stamina = buffer.readInt();
		army.maxStamina = buffer.readInt();
		army.hp = buffer.readInt();
		army.hpBonus = buffer.readInt();
		army.speed = buffer.readInt();
		army.speedBonus = buffer.readInt();
		army.range = buffer.readInt();
		army.rangeBonus = buffer.readInt();
		army.info = buffer.readInt();
		army.infoBonus = buffer.readInt();
		army.exp = buffer.readInt();
		army.expBonus = buffer.readInt();
		army.morale = buffer.readInt();
		army.cost = buffer.readInt();
		army.upkeep = buffer.readInt();
		army.reportFlag = buffer.readInt();
		return army;
	}
}
