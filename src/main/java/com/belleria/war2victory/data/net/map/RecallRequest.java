/*
 * Sends a target id to recall it. On success the reply gives the return time in milliseconds, and
 * the reply text is read for every result.
 */
package com.belleria.war2victory.data.net.map;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

/** 15008: 召回部队; 回应: 回程 (毫秒) 与说明, 失败时原因 */
public final class RecallRequest extends NetMessage {
	public long targetId;
	public long duration;

	public RecallRequest() {
		this.type = 15008;
	}

	@Override
	public DynamicBuffer encode() {
		final DynamicBuffer buffer = super.encode();
		buffer.writeLong(this.targetId);
		return buffer;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		// The duration is present only when result is 1. Otherwise the string that follows is the
		// failure reason.
		if (this.result == 1) {
			this.duration = buffer.readLong();
		}
		this.message = buffer.readString("UTF-8");
	}
}
