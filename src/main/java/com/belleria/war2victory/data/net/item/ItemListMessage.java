/*
 * Decodes message 8005, the player's items, into allItems and also sorts each item into one of
 * five per-category lists for categories 3 to 7. decode rebuilds every list from the buffer on a
 * positive result. findItem then searches allItems by id.
 */
package com.belleria.war2victory.data.net.item;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

import java.util.ArrayList;

/** 8005: 玩家持有的道具, 全部与按类别 (3..7) */
public final class ItemListMessage extends NetMessage {
	public final ArrayList<Item> allItems = new ArrayList<Item>();
	public final ArrayList<Item> category3Items = new ArrayList<Item>();
	public final ArrayList<Item> category4Items = new ArrayList<Item>();
	public final ArrayList<Item> category5Items = new ArrayList<Item>();
	public final ArrayList<Item> category6Items = new ArrayList<Item>();
	public final ArrayList<Item> category7Items = new ArrayList<Item>();
	public int itemCount;

	public ItemListMessage() {
		this.type = 8005;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		// A result of zero or below returns early, so all six lists and itemCount keep the values
		// from the previous successful decode.
		if (this.result <= 0) {
			return;
		}
		this.allItems.clear();
		this.category3Items.clear();
		this.category4Items.clear();
		this.category5Items.clear();
		this.category6Items.clear();
		this.category7Items.clear();
		// itemCount is taken straight from the wire and drives the loop. A count of zero or below
		// yields empty lists.
		this.itemCount = buffer.readInt();
		for (int i = 0; i < this.itemCount; i++) {
			final Item item = new Item();
			item.id = buffer.readLong();
			item.name = buffer.readString("UTF-8");
			item.count = buffer.readInt();
			item.category = buffer.readInt();
			item.cardId = buffer.readLong();
			// The same Item object is shared between allItems and its category list, so a change
			// made through one list shows in the other.
			this.allItems.add(item);
			switch (item.category) {
				case 3: this.category3Items.add(item); break;
				case 4: this.category4Items.add(item); break;
				case 5: this.category5Items.add(item); break;
				case 6: this.category6Items.add(item); break;
				case 7: this.category7Items.add(item); break;
				// Items with any category other than 3 to 7 appear only in allItems.
				default: break;
			}
		}
	}

	/** 按id找道具, 没有为null */
	public Item findItem(final long id) {
		// This is a linear scan that returns the first match. If two items share an id, the
		// earlier one in wire order wins.
		for (final Item item : this.allItems) {
			if (item.id == id) {
				return item;
			}
		}
		return null;
	}
}
