/*
 * Plain holder that ArmyInfoData.decode fills, one per army type.
 */
package com.belleria.war2victory.data.net.army;

/** 一个兵种的军队: 使用中与可用的物品数 */
public final class ArmyData {
	public String name;
	public int type;
	public int usingCount;
	public int itemCount;
}
