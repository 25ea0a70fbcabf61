/*
 * Decodes message 8018 into resource amounts keyed by resource id and a list of CardInfo. Both
 * collections are rebuilt only on a positive result. Each section is a count followed by that many
 * records.
 */
package com.belleria.war2victory.data.net.item;

import android.util.SparseIntArray;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

import java.util.ArrayList;

/** 8018: 出征用的资源数量 (按资源id) 和持有的卡片 */
public final class SupplyPacket extends NetMessage {
	public final SparseIntArray amounts = new SparseIntArray();
	public final ArrayList<CardInfo> cards = new ArrayList<CardInfo>();

	public SupplyPacket() {
		this.type = 8018;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		if (this.result <= 0) {
			return;
		}
		this.amounts.clear();
		// Both loops count down from the wire value, so a count of zero or below reads nothing for
		// that section.
		for (int i = buffer.readInt(); i > 0; i--) {
			// The id is read into a local before the amount so that the key is consumed first. A
			// repeated id replaces the earlier amount in the SparseIntArray.
			final int id = buffer.readInt();
			this.amounts.put(id, buffer.readInt());
		}
		this.cards.clear();
		for (int i = buffer.readInt(); i > 0; i--) {
			final CardInfo card = new CardInfo();
			// Wire order per card: int id, int imageId, name, description, then costReduction,
			// costBonus and count as ints.
			card.id = buffer.readInt();
			card.imageId = buffer.readInt();
			card.name = buffer.readString("UTF-8");
			card.description = buffer.readString("UTF-8");
			card.costReduction = buffer.readInt();
			card.costBonus = buffer.readInt();
			card.count = buffer.readInt();
			this.cards.add(card);
		}
	}
}
