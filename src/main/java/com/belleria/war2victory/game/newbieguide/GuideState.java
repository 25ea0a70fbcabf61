/*
 * Reports whether a newbie guide is in progress, which decides whether the map follows the finger.
 */
package com.belleria.war2victory.game.newbieguide;

/** 新手向导的状态: 向导进行中时地图不随手指移动（向导尚未接入, 所以从不进行） */
public final class GuideState {

	public static boolean isGuiding() {
		// Always false, so map dragging is never blocked by a guide.
		return false;
	}
}
