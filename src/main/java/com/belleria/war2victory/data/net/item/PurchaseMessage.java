package com.belleria.war2victory.data.net.item;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

/**
 * 8019: 用金币购买 (int itemId, long targetId). Result 1: int detailResult, String failText;
 * -1: String message (why it failed); -2: not enough gold.
 */
public final class PurchaseMessage extends NetMessage {
	public int detailResult;
	public String failText;
	private int itemId;
	private long targetId;

	public PurchaseMessage() {
		this.type = 8019;
	}

	public void setOrder(final int itemId, final long targetId) {
		this.itemId = itemId;
		this.targetId = targetId;
	}

	@Override
	public DynamicBuffer encode() {
		final DynamicBuffer buffer = super.encode();
		buffer.writeInt(this.itemId);
		buffer.writeLong(this.targetId);
		return buffer;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		if (this.result == 1) {
			this.detailResult = buffer.readInt();
			this.failText = buffer.readString("UTF-8");
		} else if (this.result == -1) {
			this.message = buffer.readString("UTF-8");
		}
	}
}
