/*
 * Locate request 14010. The caller sets targetId directly and it is encoded as one long; a
 * result-1 reply fills x and then y.
 */
package com.belleria.war2victory.data.net.world;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

/** 14010: 目标的位置; value 是进入地图时记下的玩家积分 */
public final class GoToMessage extends NetMessage {
	public long targetId;
	public int x;
	public int y;
	/**
	 * value is neither encoded nor decoded here; callers set and read it themselves.
	 */
	public int value;

	public GoToMessage() {
		this.type = 14010;
	}

	@Override
	public DynamicBuffer encode() {
		final DynamicBuffer buffer = super.encode();
		buffer.writeLong(this.targetId);
		return buffer;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		if (this.result == 1) {
			this.x = buffer.readInt();
			this.y = buffer.readInt();
		}
	}
}
