/*
 * Names a main officer and two deputy ids and sends them as three longs in that order. setTarget
 * and setDeputies may be called in either order before encode, and any id left unset goes out as
 * 0. Only a failed reply has a body, the reason text.
 */
package com.belleria.war2victory.data.net.officer;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

/** 11041: 任命副将: 主将 target, 副将 second 与 third (0 为空) */
public final class ApplyRequest extends NetMessage {
	private long target;
	private long second;
	private long third;

	public ApplyRequest() {
		this.type = 11041;
	}

	public void setTarget(final long target) {
		this.target = target;
	}

	public void setDeputies(final long second, final long third) {
		this.second = second;
		this.third = third;
	}

	@Override
	public DynamicBuffer encode() {
		final DynamicBuffer buffer = super.encode();
		buffer.writeLong(this.target);
		buffer.writeLong(this.second);
		buffer.writeLong(this.third);
		return buffer;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		// Result 1 has no body, so message keeps its earlier value.
		if (this.result != 1) {
			this.message = buffer.readString("UTF-8");
		}
	}
}
