/*
 * Trade request 7001. setOrder copies the goods id and quantity from a TradeData.Order, encode
 * writes both as ints, and a result-1 reply gives the gold.
 */
package com.belleria.war2victory.data.net.trade;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;
import com.belleria.war2victory.game.action.data.TradeData;

/** 7001: 交易; 成交时回应玩家的金币 */
public final class TradePacket extends NetMessage {
	private int goodsId;
	private int quantity;
	/** 成交后的金币 */
	public int gold;

	public TradePacket() {
		this.type = 7001;
	}

	/**
	 * The ints are copied, so later changes to the order do not alter what is sent.
	 */
	public void setOrder(final TradeData.Order order) {
		this.goodsId = order.goodsId;
		this.quantity = order.quantity;
	}

	@Override
	public DynamicBuffer encode() {
		final DynamicBuffer buffer = super.encode();
		buffer.writeInt(this.goodsId);
		buffer.writeInt(this.quantity);
		return buffer;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		// Other results leave gold at its earlier value.
		if (this.result == 1) {
			this.gold = buffer.readInt();
		}
	}
}
