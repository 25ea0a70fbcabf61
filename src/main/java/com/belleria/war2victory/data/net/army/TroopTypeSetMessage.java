package com.belleria.war2victory.data.net.army;

import com.b.b.buffer.DynamicBuffer;

/** 5026: 设玩家部队的兵种类型; 回应设好的类型 */
public final class TroopTypeSetMessage extends ArmyRequest {
	public byte type;

	public TroopTypeSetMessage() {
		super(5026);
	}

	public void setType(final byte type) {
		this.value = type;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		if (this.result == 1) {
			this.type = buffer.readByte();
		} else {
			super.decode(buffer);
		}
	}
}
