/*
 * Pairs a map cell (x, y) with the id of whatever stands on it.
 */
package com.belleria.war2victory.game.model;

/** 地图上的一点: 格与其上的目标id */
public final class MapPoint {
	public int x;
	public int y;
	public long id;
}
