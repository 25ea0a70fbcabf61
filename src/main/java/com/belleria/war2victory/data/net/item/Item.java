/*
 * Holds one item record as ItemListMessage.decode reads it. The fields are filled in wire order:
 * id, name, count, category, cardId.
 */
package com.belleria.war2victory.data.net.item;

/** 8005 的一种道具 */
public final class Item {
	public long id;
	public String name;
	public int count;
	/** 道具类别 */
	public int category;
	/** 卡片道具的卡片id，不是卡片为0 */
	public long cardId;
}
