package com.belleria.war2victory.data.net.dispatch;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

/** 25005: 向一个核设施出征 (按名字); 失败时回应原因 */
public final class DispatchResultMessage extends NetMessage {
	public String targetName = "";

	public DispatchResultMessage() {
		this.type = 25005;
	}

	@Override
	public DynamicBuffer encode() {
		final DynamicBuffer buffer = super.encode();
		buffer.writeString(this.targetName);
		return buffer;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		if (this.result != 1) {
			this.message = buffer.readString("UTF-8");
		}
	}
}
