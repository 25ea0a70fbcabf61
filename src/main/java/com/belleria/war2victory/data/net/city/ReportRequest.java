/*
 * Sends a target id. Result 1 reads back one city id; every other result reads a UTF-8 reason into
 * message.
 */
package com.belleria.war2victory.data.net.city;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

/** 2023: 部队所在的城市; 失败时回应带原因 */
public final class ReportRequest extends NetMessage {
	public long targetId;
	public long cityId;

	public ReportRequest() {
		this.type = 2023;
	}

	@Override
	public DynamicBuffer encode() {
		final DynamicBuffer buffer = super.encode();
		buffer.writeLong(this.targetId);
		return buffer;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		// Each decode refreshes only one of cityId or message, and the other keeps its earlier
		// value.
		if (this.result == 1) {
			this.cityId = buffer.readLong();
		} else {
			this.message = buffer.readString("UTF-8");
		}
	}
}
