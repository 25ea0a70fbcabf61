package com.belleria.war2victory.data.net.item;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

/** 8007: 加速信息 (int type, 5 为建筑); 回应只有结果 */
public final class SpeedUpInfoMessage extends NetMessage {
	private int speedUpType;

	public SpeedUpInfoMessage() {
		this.type = 8007;
	}

	public void setType(final int speedUpType) {
		this.speedUpType = speedUpType;
	}

	@Override
	public DynamicBuffer encode() {
		final DynamicBuffer buffer = super.encode();
		buffer.writeInt(this.speedUpType);
		return buffer;
	}
}
