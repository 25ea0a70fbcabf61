/*
 * Builds request 8019, which always carries itemId, requestType, targetId and detail in that
 * order. setOrder and the two request overloads each reset the fields they care about. decode then
 * overwrites requestType with the server's value on success.
 */
package com.belleria.war2victory.data.net.item;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;
import com.belleria.war2victory.data.net.officer.ArmyInfo;

/**
 * 8019: 用金币购买: 商品 (int itemId) 用在建筑上, 或为武将购买 (requestType 3, 带说明的为 14), 目标 long targetId.
 * 回应 result 1: requestType, detailResult, failText; -1: 失败的原因在 message; -2: 金币不足.
 */
public final class PurchaseMessage extends NetMessage {
	/**
	 * Both a request field and a response field: set before encode, and replaced by decode when
	 * result is 1.
	 */
	public int requestType;
	public int detailResult;
	public String failText;
	private int itemId;
	private long targetId;
	private String detail = "";

	public PurchaseMessage() {
		this.type = 8019;
	}

	/** 买一件商品用在目标上 */
	public void setOrder(final int itemId, final long targetId) {
		this.itemId = itemId;
		this.requestType = 0;
		this.targetId = targetId;
		this.detail = "";
	}

	/** 为武将购买 */
	public void request(final ArmyInfo officer) {
		// Order matters: the two-argument overload sets requestType to 14, and this line then
		// replaces it with 3, so the plain call sends 3 with an empty detail.
		request(officer, "");
		this.requestType = 3;
	}

	/** 为武将购买, 带说明 */
	public void request(final ArmyInfo officer, final String detail) {
		// itemId is zeroed so that an earlier setOrder's item is not sent with an officer request.
		this.itemId = 0;
		this.requestType = 14;
		this.targetId = officer.id;
		this.detail = detail;
	}

	@Override
	public DynamicBuffer encode() {
		final DynamicBuffer buffer = super.encode();
		buffer.writeInt(this.itemId);
		buffer.writeInt(this.requestType);
		buffer.writeLong(this.targetId);
		buffer.writeString(this.detail);
		return buffer;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		// Result 1 reads three fields and -1 reads the reason. Any other result, such as -2, reads
		// nothing and leaves these fields unchanged.
		if (this.result == 1) {
			this.requestType = buffer.readInt();
			this.detailResult = buffer.readInt();
			this.failText = buffer.readString("UTF-8");
		} else if (this.result == -1) {
			this.message = buffer.readString("UTF-8");
		}
	}
}
