/*
 * Sends request 15007 with officerId. officerId is a public field, so callers set it directly
 * before encode.
 */
package com.belleria.war2victory.data.net.map;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

/** 15007: 解散地图格上的部队 (开始倒计时); 失败时回应带原因 */
public final class DismissRequest extends NetMessage {
	public long officerId;

	public DismissRequest() {
		this.type = 15007;
	}

	@Override
	public DynamicBuffer encode() {
		final DynamicBuffer buffer = super.encode();
		buffer.writeLong(this.officerId);
		return buffer;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		// On success message is reset to null, so a non-null message always means the last reply
		// failed.
		this.message = this.result == 1 ? null : buffer.readString("UTF-8");
	}
}
