/*
 * Plain holder for one item row read by ItemListMessage. hasNote is derived there from whether
 * note is empty and is not read from the stream.
 */
package com.belleria.war2victory.data.net.message;

/** 一个插槽可用的物品: owned 1 为已有 (可用), 否则可买 */
public final class ItemInfo {
	public long id;
	public int imageId;
	public String name;
	/** 品质 */
	public byte rarity;
	public int value1;
	public int value2;
	public int value3;
	public int value4;
	public int value5;
	public int cost;
	public int hasNote;
	public String note;
	public int owned;
}
