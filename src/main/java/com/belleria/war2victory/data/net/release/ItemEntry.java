/*
 * Plain holder for one row: source and target names, icons and positions, a power value and a
 * range from min to max.
 */
package com.belleria.war2victory.data.net.release;

/** 19005 的一行: 从来源城到目标的一支部队, 它的战力与需求范围 */
public final class ItemEntry {
	public long id;
	public int sourceIcon;
	public int targetIcon;
	public String sourceName;
	public int sourceX;
	public int sourceY;
	public String targetName;
	public int targetX;
	public int targetY;
	public int power;
	public int minValue;
	public int maxValue;
}
