/*
 * Sends a march order by appending DeployParams after the type; a result of zero or below carries
 * a failure message.
 */
package com.belleria.war2victory.data.net.army;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

/** 19003: 出征 */
public final class DeployData extends NetMessage {
	public DeployParams params;

	public DeployData() {
		this.type = 19003;
	}

	@Override
	public DynamicBuffer encode() {
		final DynamicBuffer buffer = super.encode();
		// params must be set before encoding, or this dereference fails.
		this.params.write(buffer);
		return buffer;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		if (this.result <= 0) {
			this.message = buffer.readString("UTF-8");
		}
	}
}
