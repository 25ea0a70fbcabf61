/*
 * Trade action with the fixed type 14 that splits its inputs: the price goes into goods, and the
 * id and quantity go into order, which TradePacket.setOrder copies for sending.
 */
package com.belleria.war2victory.game.action.data;

import com.belleria.war2victory.game.ui.popup.BasePopup;

/**
 * 交易（动作14）：用金币买若干货物
 */
public final class TradeData extends ActionData {
	public final Goods goods = new Goods();
	public final Order order = new Order();
	/** 发起交易的面板，成交后刷新 */
	public final BasePopup popup;

	/**
	 * Only order's fields reach TradePacket.encode, so the price stays on the client.
	 */
	public TradeData(final int goodsId, final int price, final int quantity, final BasePopup popup) {
		super(14);
		this.goods.price = price;
		this.order.goodsId = goodsId;
		this.order.quantity = quantity;
		this.popup = popup;
	}

	/** 货物 */
	public static final class Goods {
		/** 单价（金币） */
		public int price;
	}

	/** 订单 */
	public static final class Order {
		public int goodsId;
		public int quantity;
	}
}
