/*
 * Plain holder for one unit type's field stats, identified by faction and id.
 */
package com.belleria.war2victory.data.net.map;

/** 一国一个兵种的野外数值 */
public final class UnitConfig {
	public int faction;
	public int id;
	/** 速度 */
	public int speed;
	/** 粮耗 */
	public int upkeep;
	/** 负重 */
	public int load;
}
