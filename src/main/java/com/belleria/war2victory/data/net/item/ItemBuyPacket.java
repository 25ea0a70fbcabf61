/*
 * Builds request 9004 in one fixed layout that serves two uses. setOrder fills the item-purchase
 * fields and setParams fills the building-upgrade fields. encode always writes all eight fields,
 * so whichever setter ran last decides what is sent, and fields it does not touch keep their
 * earlier values. decode reads a reason string only when the result is not 1.
 */
package com.belleria.war2victory.data.net.item;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

/** 9004: 买道具, 或买下某城市一座建筑的升级; 失败时回应原因 */
public final class ItemBuyPacket extends NetMessage {
	private long itemId;
	private int payType;
	private int count;
	private int option;
	private String note = "";
	private byte upgradeCount;
	private long cityId;
	private long buildingId;

	public ItemBuyPacket() {
		this.type = 9004;
	}

	/**
	 * cityId and buildingId are zeroed so that a building target from an earlier setParams is not
	 * sent with an item order. note and upgradeCount are not reset.
	 */
	public void setOrder(final long itemId, final int payType, final int count, final int option) {
		this.itemId = itemId;
		this.payType = payType;
		this.count = count;
		this.option = option;
		this.cityId = 0;
		this.buildingId = 0;
	}

	/** 升级某城市的建筑 */
	public void setParams(final String note, final byte count, final long cityId, final long buildingId) {
		this.itemId = 0;
		this.note = note;
		this.upgradeCount = count;
		this.cityId = cityId;
		this.buildingId = buildingId;
	}

	@Override
	public DynamicBuffer encode() {
		// The body follows the base header in this exact order: long, int, int, int, string, byte,
		// long, long. Changing the order misaligns the request.
		final DynamicBuffer buffer = super.encode();
		buffer.writeLong(this.itemId);
		buffer.writeInt(this.payType);
		buffer.writeInt(this.count);
		buffer.writeInt(this.option);
		buffer.writeString(this.note);
		buffer.writeByte(this.upgradeCount);
		buffer.writeLong(this.cityId);
		buffer.writeLong(this.buildingId);
		return buffer;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		// On result 1 nothing is read; on any other result the reason goes into message.
		if (this.result != 1) {
			this.message = buffer.readString("UTF-8");
		}
	}
}
