/*
 * Plain holder for one map square's position, its terrain kind and the city on it, if any.
 */
package com.belleria.war2victory.data.net.map;

/** 地块 */
public final class TileEntry {
	public int x;
	public int y;
	/** 地形 */
	public int kind;
	/** 地块上的城市, 无为0 */
	public long cityId;
}
