/*
 * Runnable holding one building; when run, it asks that building's map to hide its popup.
 */
package com.belleria.war2victory.game.building;

/** 建筑拆完 (0级) 后在界面线程上收起它的菜单 */
final class DemolishedRunnable implements Runnable {
	private final CityBuilding building;

	DemolishedRunnable(final CityBuilding building) {
		this.building = building;
	}

	@Override
	public void run() {
		building.getMap().hidePopup();
	}
}
