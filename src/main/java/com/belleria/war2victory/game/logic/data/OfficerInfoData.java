/*
 * Holds one request's input: an army, one of its officer slots and an entered amount, all as
 * mutable public fields.
 */
package com.belleria.war2victory.game.logic.data;

/** 军队的一个武将位 (0 到 2) 与输入的数量 */
public final class OfficerInfoData {
	public long armyId;
	public int slot;
	public int amount;
}
