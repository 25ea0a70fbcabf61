/*
 * Hide plus four activity states shown in the bubble.
 */
package com.belleria.war2victory.game.building;

/** 建筑下方气泡的状态 */
enum BubbleState {
	Hide, Building, Destroying, FactroyCreating, TechCreating
}
