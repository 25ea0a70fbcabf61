package com.belleria.war2victory.data.net.item;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

/** 9004: 买道具; 失败时回应原因 */
public final class ItemBuyPacket extends NetMessage {
	private long itemId;
	private int payType;
	private int count;
	private int option;

	public ItemBuyPacket() {
		this.type = 9004;
	}

	public void setOrder(final long itemId, final int payType, final int count, final int option) {
		this.itemId = itemId;
		this.payType = payType;
		this.count = count;
		this.option = option;
	}

	@Override
	public DynamicBuffer encode() {
		final DynamicBuffer buffer = super.encode();
		buffer.writeLong(this.itemId);
		buffer.writeInt(this.payType);
		buffer.writeInt(this.count);
		buffer.writeInt(this.option);
		return buffer;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		if (this.result != 1) {
			this.message = buffer.readString("UTF-8");
		}
	}
}
