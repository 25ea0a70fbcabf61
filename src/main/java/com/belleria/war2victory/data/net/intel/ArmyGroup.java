/*
 * Pairs an int type index with a long count, which is how DetailData reads each soldier row.
 */
package com.belleria.war2victory.data.net.intel;

/** 19002 的士兵行: ItemTables.iconIds / labelIds 的序号与数量 */
public final class ArmyGroup {
	public int typeIndex;
	public long count;
}
