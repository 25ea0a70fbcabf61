/*
 * On result 1, reads a count and that many int ids into a cleared list; any other result keeps the
 * previous values.
 */
package com.belleria.war2victory.data.net.army;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

import java.util.ArrayList;

/** 20005: 一组行军id */
public final class ListResponse extends NetMessage {
	public int count;
	public final ArrayList<Integer> ids = new ArrayList<Integer>();

	public ListResponse() {
		this.type = 20005;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		if (this.result == 1) {
			this.count = buffer.readInt();
			this.ids.clear();
			for (int i = 0; i < this.count; i++) {
				this.ids.add(buffer.readInt());
			}
		}
	}
}
