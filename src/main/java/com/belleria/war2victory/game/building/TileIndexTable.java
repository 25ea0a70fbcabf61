package com.belleria.war2victory.game.building;

/**
 * 地图块索引表。
 */
public interface TileIndexTable {

	/**
	 * 索引表。
	 */
	public static final int[] indices = { 1, 2, 3, 4, 5, 6, 7, 8, 11, 13, 12,
			17, 18, 19, 20, 14, 21, 22, 23, 24, 25, 0, 0, 0, 0, 0, 0, 0, 0, 9,
			10, 15, 16 };
}
