/*
 * Plain data holder for one card, with public fields and no decoding logic of its own.
 */
package com.belleria.war2victory.data.net.item;

/** 出征可带的一张卡片 (8005 道具的卡片id) */
public final class CardInfo {
	public int id;
	public int imageId;
	public String name;
	public String description;
	/** 消耗减少 (百分数) */
	public int costReduction;
	/** 费用增加 (百分数) */
	public int costBonus;
	/** 持有张数 */
	public int count;
}
