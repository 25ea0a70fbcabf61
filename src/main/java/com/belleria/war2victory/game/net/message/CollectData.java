/*
 * Holds the parameters of a collect command (101): the city, the mode and the amount.
 */
package com.belleria.war2victory.game.net.message;

/** 征收 (101): 城, 方式 (0 人口, 1 资源), 数量 */
public final class CollectData {
	public long id;
	public byte mode;
	public int amount;
}
