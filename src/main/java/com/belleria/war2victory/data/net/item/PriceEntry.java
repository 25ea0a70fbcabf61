/*
 * Holds one (id, price) pair as read by PriceListMessage.decode.
 */
package com.belleria.war2victory.data.net.item;

/** 8020 的一个价格: 商品id与金币价格 */
public final class PriceEntry {
	public int id;
	public int price;
}
