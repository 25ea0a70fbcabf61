/*
 * Runnable that, when run, passes its stored WorldMapView to the static
 * WorldMapView.requestMarches.
 */
package com.belleria.war2victory.game.building;

/** 世界地图的任务: 请求视图中心附近的行军 */
final class MarchesTask implements Runnable {
	private final WorldMapView view;

	MarchesTask(final WorldMapView view) {
		this.view = view;
	}

	@Override
	public void run() {
		WorldMapView.requestMarches(this.view);
	}
}
