/*
 * Decodes a goods list for whichever message type the constructor is given, so each type needs its
 * own instance. Only result 1 rebuilds the list.
 */
package com.belleria.war2victory.data.net.shop;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

import java.util.ArrayList;

/** 14014 与 5032: 商店的货物 (id, 名字, 金币价格) */
public final class ShopListPacket extends NetMessage {
	public final ArrayList<Goods> goods = new ArrayList<Goods>();

	public ShopListPacket(final int type) {
		this.type = type;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		// Any other result keeps the previous list rather than clearing it.
		if (this.result != 1) {
			return;
		}
		this.goods.clear();
		// The list is count-prefixed, and each record is an int id, a UTF-8 name and an int price.
		// A count of 0 or less leaves the list empty.
		for (int n = buffer.readInt(); n > 0; n--) {
			final Goods g = new Goods();
			g.id = buffer.readInt();
			g.name = buffer.readString("UTF-8");
			g.price = buffer.readInt();
			this.goods.add(g);
		}
	}

	/** 货物 */
	public static final class Goods {
		public int id;
		public String name;
		public int price;
	}
}
