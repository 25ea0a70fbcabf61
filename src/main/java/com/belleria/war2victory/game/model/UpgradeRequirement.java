/*
 * Derives from an upgrade's duration whether the player must confirm it first.
 */
package com.belleria.war2victory.game.model;

/** 升级的条件: 升到下一级的秒数; 要花时间的升级须先确认 */
public final class UpgradeRequirement {
	public final int seconds;
	public final boolean needsConfirm;

	public UpgradeRequirement(final int seconds) {
		this.seconds = seconds;
		// Only a positive duration needs confirmation: 0 gives false, 30 gives true, and a
		// negative value also gives false.
		this.needsConfirm = seconds > 0;
	}
}
