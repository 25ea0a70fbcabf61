package com.belleria.war2victory.data.net.item;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

import java.util.ArrayList;

/** 8020: 玩家的道具 */
public final class ItemBagPacket extends NetMessage {
	public final ArrayList<ItemStack> items = new ArrayList<ItemStack>();

	public ItemBagPacket() {
		this.type = 8020;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		if (this.result <= 0) {
			return;
		}
		this.items.clear();
		for (int i = buffer.readInt(); i > 0; i--) {
			final ItemStack item = new ItemStack();
			item.id = buffer.readInt();
			item.count = buffer.readInt();
			this.items.add(item);
		}
	}
}
