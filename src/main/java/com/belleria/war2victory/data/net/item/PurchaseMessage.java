package com.belleria.war2victory.data.net.item;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;
import com.belleria.war2victory.data.net.officer.ArmyInfo;

/**
 * 8019: 用金币购买. 回应 result -2 金币不足, -1 失败 (原因在 message), 否则成功: detailResult, 以及请求的 requestType
 * (3 为武将, 14 为带说明的武将)
 */
public final class PurchaseMessage extends NetMessage {
	public int requestType;
	private long targetId;
	private String detail = "";
	public int detailResult;

	public PurchaseMessage() {
		this.type = 8019;
	}

	/** 为武将购买 */
	public void request(final ArmyInfo officer) {
		this.requestType = 3;
		this.targetId = officer.id;
		this.detail = "";
	}

	/** 为武将购买, 带说明 */
	public void request(final ArmyInfo officer, final String detail) {
		this.requestType = 14;
		this.targetId = officer.id;
		this.detail = detail;
	}

	@Override
	public DynamicBuffer encode() {
		final DynamicBuffer buffer = super.encode();
		buffer.writeInt(this.requestType);
		buffer.writeLong(this.targetId);
		buffer.writeString(this.detail);
		return buffer;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		if (this.result == -1) {
			this.message = buffer.readString("UTF-8");
		} else if (this.result == 1) {
			this.requestType = buffer.readInt();
			this.detailResult = buffer.readInt();
		}
	}
}
