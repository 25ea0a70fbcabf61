/*
 * Asks which building types a slot allows. The answer is decoded into two parallel arrays indexed
 * alike.
 */
package com.belleria.war2victory.data.net.building;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

/** 17009: 建筑位可建的建筑 (int slot); 回应 int count, 然后各 (int type, String name) */
public final class SlotMessage extends NetMessage {
	/**
	 * Both arrays start empty, not null, so loops over them work before any reply arrives.
	 */
	public int[] types = new int[0];
	public String[] names = new String[0];
	private int slot;

	public SlotMessage() {
		this.type = 17009;
	}

	public void setSlot(final int slot) {
		this.slot = slot;
	}

	@Override
	public DynamicBuffer encode() {
		final DynamicBuffer buffer = super.encode();
		buffer.writeInt(this.slot);
		return buffer;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		if (this.result == 1) {
			final int count = buffer.readInt();
			// Both arrays are reallocated at the decoded count, so types[i] and names[i] always
			// describe the same entry. A negative count throws NegativeArraySizeException.
			this.types = new int[count];
			this.names = new String[count];
			for (int i = 0; i < count; i++) {
				this.types[i] = buffer.readInt();
				this.names[i] = buffer.readString("UTF-8");
			}
		}
	}
}
