/*
 * Pairs an int id with a long value, which is how DetailData reads each officer row.
 */
package com.belleria.war2victory.data.net.intel;

/** 19002 的军官行: 兵种id, 数量或 (负数) 状态 */
public final class ArmyEntry {
	public int id;
	public long value;
}
