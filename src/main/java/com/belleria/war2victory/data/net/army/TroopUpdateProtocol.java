/*
 * Sends nothing beyond the header. On any result other than 1, a UTF-8 reason is decoded into
 * message.
 */
package com.belleria.war2victory.data.net.army;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

/** 19004: 部队的更新; 失败时回应原因 */
public final class TroopUpdateProtocol extends NetMessage {
	public TroopUpdateProtocol() {
		this.type = 19004;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		if (this.result != 1) {
			this.message = buffer.readString("UTF-8");
		}
	}
}
