/*
 * Keeps the player's four resource totals in static fields, so there is one set for the whole
 * process and any code can change it.
 */
package com.belleria.war2victory.game.model;

/** 玩家的资源: 粮食, 钢铁, 石油, 金币 */
public final class PlayerResources {
	public static int food;
	public static int steel;
	public static int oil;
	public static int gold;
}
