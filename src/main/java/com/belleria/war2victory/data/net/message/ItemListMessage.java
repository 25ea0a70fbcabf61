/*
 * Asks for the items of one slot in a city and, when result is 1, rebuilds items from the reply.
 * setSlot must be called before encode, or slot 0 and city 0 are sent. Each item is read field by
 * field in a fixed order.
 */
package com.belleria.war2victory.data.net.message;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

import java.util.ArrayList;
import java.util.List;

/** 11044: 武将一个插槽可用的物品 */
public final class ItemListMessage extends NetMessage {
	private int slot;
	private long cityId;
	public final List<ItemInfo> items = new ArrayList<ItemInfo>();

	public ItemListMessage() {
		this.type = 11044;
	}

	public void setSlot(final int slot, final long cityId) {
		this.slot = slot;
		this.cityId = cityId;
	}

	@Override
	public DynamicBuffer encode() {
		final DynamicBuffer buffer = super.encode();
		buffer.writeInt(this.slot);
		buffer.writeLong(this.cityId);
		return buffer;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		// On failure the previous items are kept, because the clear below is skipped.
		if (this.result != 1) {
			return;
		}
		this.items.clear();
		final int count = buffer.readInt();
		for (int i = 0; i < count; i++) {
			final ItemInfo item = new ItemInfo();
			item.id = buffer.readLong();
			item.imageId = buffer.readInt();
			item.name = buffer.readString("UTF-8");
			// rarity is a single byte, unlike the int fields around it.
			item.rarity = buffer.readByte();
			item.value1 = buffer.readInt();
			item.value2 = buffer.readInt();
			item.value3 = buffer.readInt();
			item.value4 = buffer.readInt();
			item.value5 = buffer.readInt();
			item.cost = buffer.readInt();
			item.note = buffer.readString("UTF-8");
			// hasNote is computed rather than sent: an empty note gives 0 and any text gives 1.
			item.hasNote = item.note.isEmpty() ? 0 : 1;
			// owned is the last field of a row, so reading it out of place would shift every later
			// row.
			item.owned = buffer.readInt();
			this.items.add(item);
		}
	}
}
