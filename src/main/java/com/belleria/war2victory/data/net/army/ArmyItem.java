/*
 * Plain holder of one item, filled by ArmyItemListData.decode.
 */
package com.belleria.war2victory.data.net.army;

/** 军队的物品 */
public final class ArmyItem {
	public long id;
	/** 1 使用中 */
	public int inUse;
	/** 1 可用 */
	public int usable;
	public String description;
}
