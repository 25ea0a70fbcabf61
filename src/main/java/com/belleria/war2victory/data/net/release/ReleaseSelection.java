/*
 * Sends a list of ids as a count followed by that many longs; a failed reply carries a reason
 * text.
 */
package com.belleria.war2victory.data.net.release;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

import java.util.ArrayList;
import java.util.List;

/** 19006: 放生选中的部队 (19005 的行id) */
public final class ReleaseSelection extends NetMessage {
	public final ArrayList<Long> ids = new ArrayList<Long>();

	public ReleaseSelection() {
		this.type = 19006;
	}

	/**
	 * Copies the given list into ids, replacing the old ones. A non-Long element fails only when
	 * encode unboxes it.
	 */
	public void setIds(final List ids) {
		this.ids.clear();
		this.ids.addAll(ids);
	}

	@Override
	public DynamicBuffer encode() {
		final DynamicBuffer buffer = super.encode();
		// Ids 7 and 9 write 2, then 7, then 9.
		buffer.writeInt(this.ids.size());
		for (final long id : this.ids) {
			buffer.writeLong(id);
		}
		return buffer;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		if (this.result != 1) {
			this.message = buffer.readString("UTF-8");
		}
	}
}
