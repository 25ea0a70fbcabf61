/*
 * Plain holder of the column and row at the centre of the world-map view.
 */
package com.belleria.war2victory.data.net.view;

/** 玩家在世界地图上的视图中心 */
public final class ViewState {
	public int col;
	public int row;
}
