/*
 * Runnable that, when run, passes its stored WorldMapView to the static
 * WorldMapView.requestSelectedTile.
 */
package com.belleria.war2victory.game.building;

/** 世界地图的任务: 请求选中的地图格 */
final class SelectedTileTask implements Runnable {
	private final WorldMapView view;

	SelectedTileTask(final WorldMapView view) {
		this.view = view;
	}

	@Override
	public void run() {
		WorldMapView.requestSelectedTile(this.view);
	}
}
