/*
 * Purchase action with the fixed type 57. All four values are final and set once in the
 * constructor.
 */
package com.belleria.war2victory.game.action.data;

/**
 * 买道具（动作57）
 */
public final class ItemBuyData extends ActionData {
	public final long itemId;
	/** 付款方式：0 之后打开道具窗口，其他打开商店 */
	public final int payType;
	public final int count;
	public final int option;

	public ItemBuyData(final long itemId, final int payType, final int count, final int option) {
		super(57);
		this.itemId = itemId;
		this.payType = payType;
		this.count = count;
		this.option = option;
	}
}
