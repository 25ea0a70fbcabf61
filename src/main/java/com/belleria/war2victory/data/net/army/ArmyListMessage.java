/*
 * Requests one page of the army list by writing the page number after the type; the reply body is
 * left unread.
 */
package com.belleria.war2victory.data.net.army;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

/** 3010: 军队列表的一页 */
public final class ArmyListMessage extends NetMessage {
	private int page;

	public ArmyListMessage() {
		this.type = 3010;
	}

	public void setPage(final int page) {
		this.page = page;
	}

	@Override
	public DynamicBuffer encode() {
		final DynamicBuffer buffer = super.encode();
		buffer.writeInt(this.page);
		return buffer;
	}
}
