/*
 * Sends a mode byte followed by x and y, which setMove stores together. On decode, only result -2
 * carries a reason.
 */
package com.belleria.war2victory.data.net.city;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

/** 2004: 把城市迁到(x, y); 方式 0..2. 失败 (-2) 时回应带原因 */
public final class TargetRequest extends NetMessage {
	private byte mode;
	public int x;
	public int y;

	public TargetRequest() {
		this.type = 2004;
	}

	/** 设置请求: 方式与目标 */
	public void setMove(final byte mode, final int x, final int y) {
		this.mode = mode;
		this.x = x;
		this.y = y;
	}

	@Override
	public DynamicBuffer encode() {
		final DynamicBuffer buffer = super.encode();
		buffer.writeByte(this.mode);
		buffer.writeInt(this.x);
		buffer.writeInt(this.y);
		return buffer;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		// Every other result, success included, sets message to null, so a stale reason never
		// outlives a later decode.
		this.message = this.result == -2 ? buffer.readString("UTF-8") : null;
	}
}
