/*
 * Thin forwarder: onTimerFinished passes straight through to the building it wraps.
 */
package com.belleria.war2victory.game.building;

/** 建造或拆除的时间到了: 交给建筑 */
final class BuildTimerListener {
	private final CityBuilding building;

	BuildTimerListener(final CityBuilding building) {
		this.building = building;
	}

	void onTimerFinished() {
		building.onTimerFinished();
	}
}
