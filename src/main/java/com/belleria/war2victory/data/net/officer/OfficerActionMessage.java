/*
 * Sends one officer id under whichever type the constructor is given and reads an optional reply
 * text. The type is fixed when the object is built, so one instance serves a single action.
 */
package com.belleria.war2victory.data.net.officer;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

/** 对一个武将的动作: 11004 晋升, 11012 选择, 11013 进化, 11014 任命, 11015 罢免, 11016 升级, 11017 加速; 回应的说明在 message */
public final class OfficerActionMessage extends NetMessage {
	public long officerId;

	public OfficerActionMessage(final int type) {
		this.type = type;
	}

	public void setOfficerId(final long officerId) {
		this.officerId = officerId;
	}

	@Override
	public DynamicBuffer encode() {
		final DynamicBuffer buffer = super.encode();
		buffer.writeLong(this.officerId);
		return buffer;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		// Whatever the result, an empty reply gives an empty string instead of a read past the
		// end.
		this.message = buffer.remaining() > 0 ? buffer.readString("UTF-8") : "";
	}
}
