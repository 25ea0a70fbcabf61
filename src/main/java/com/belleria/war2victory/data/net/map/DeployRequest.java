/*
 * Sends request 14007 with the long index set by setIndex. On result 1 it decodes a URL string and
 * a report id; on any other result it decodes a reason into message.
 */
package com.belleria.war2victory.data.net.map;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

/** 14007: 部队的战报: 链接与战报id, 失败时原因 */
public final class DeployRequest extends NetMessage {
	private long index;
	public String url;
	public long reportId;

	public DeployRequest() {
		this.type = 14007;
	}

	public void setIndex(final long index) {
		this.index = index;
	}

	@Override
	public DynamicBuffer encode() {
		final DynamicBuffer buffer = super.encode();
		buffer.writeLong(this.index);
		return buffer;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		if (this.result == 1) {
			// On success message is not touched, and on failure url and reportId keep their
			// previous values.
			this.url = buffer.readString("UTF-8");
			this.reportId = buffer.readLong();
		} else {
			this.message = buffer.readString("UTF-8");
		}
	}
}
