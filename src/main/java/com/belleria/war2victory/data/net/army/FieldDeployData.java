/*
 * Sends an interception order by appending ResultParams after the type; a result of zero or below
 * carries a failure message.
 */
package com.belleria.war2victory.data.net.army;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

/** 19012: 拦截行军 */
public final class FieldDeployData extends NetMessage {
	public ResultParams params;

	public FieldDeployData() {
		this.type = 19012;
	}

	@Override
	public DynamicBuffer encode() {
		final DynamicBuffer buffer = super.encode();
		// params must be set before encoding.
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
