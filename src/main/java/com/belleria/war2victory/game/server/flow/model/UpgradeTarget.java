/*
 * Identifies a building to upgrade by its city and building ids. Both values are fixed at
 * construction.
 */
package com.belleria.war2victory.game.server.flow.model;

/** 要升级的建筑: 所在城市与建筑id */
public final class UpgradeTarget {
	public final long cityId;
	public final long buildingId;

	public UpgradeTarget(final long cityId, final long buildingId) {
		this.cityId = cityId;
		this.buildingId = buildingId;
	}
}
