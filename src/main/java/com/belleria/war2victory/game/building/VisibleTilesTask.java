/*
 * Runnable that, when run, passes its stored WorldMapView to the static
 * WorldMapView.requestVisibleTiles.
 */
package com.belleria.war2victory.game.building;

/** 世界地图的任务: 取出一批可视区域坐标并请求缺少的地图格 */
final class VisibleTilesTask implements Runnable {
	private final WorldMapView view;

	VisibleTilesTask(final WorldMapView view) {
		this.view = view;
	}

	@Override
	public void run() {
		WorldMapView.requestVisibleTiles(this.view);
	}
}
