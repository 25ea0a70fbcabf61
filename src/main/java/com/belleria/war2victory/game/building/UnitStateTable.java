/*
 * Returns 1 for ids 1 to 16 except 13 to 15; for example, 12 gives 1 and 14 or 17 gives 0.
 */
package com.belleria.war2victory.game.building;

/**
 * 兵种的状态表：1 为可出征的野战兵种，0 为只守城的兵种 (城防器械 13 到 15)。
 */
public final class UnitStateTable {
	public static int getUnitState(final int unitId) {
		return unitId >= 1 && unitId <= 16 && (unitId < 13 || unitId > 15) ? 1 : 0;
	}
}
