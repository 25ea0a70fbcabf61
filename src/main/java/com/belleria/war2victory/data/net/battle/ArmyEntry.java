/*
 * Holds one army id and its slot number, as CombatConfig decodes them.
 */
package com.belleria.war2victory.data.net.battle;

/** 19001 的一支部队与它的编号 */
public final class ArmyEntry {
	public long armyId;
	public short slot;
}
