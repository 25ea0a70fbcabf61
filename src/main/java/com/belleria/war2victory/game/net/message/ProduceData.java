/*
 * Holds the parameters of a produce command (98): the city, how to pay, the price and the count.
 */
package com.belleria.war2victory.game.net.message;

/** 造兵 (98): 城, 方式 (0 钻石, 1 金币), 价格, 数量 */
public final class ProduceData {
	public long id;
	public byte mode;
	public int cost;
	public int count;
}
