/*
 * One class serves several command codes, chosen in the constructor. The body is the target id,
 * the option, then the selected id.
 */
package com.belleria.war2victory.data.net.command;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

/** 93 对目标的命令, 94 对行军的命令 (召回); 失败时回应带原因 */
public final class CommandPacket extends NetMessage {
	public long targetId;
	public int option;
	public long selectId;

	public CommandPacket(final int type) {
		// The code is stored as given and is not checked.
		this.type = type;
	}

	@Override
	public DynamicBuffer encode() {
		final DynamicBuffer buffer = super.encode();
		buffer.writeLong(this.targetId);
		buffer.writeInt(this.option);
		buffer.writeLong(this.selectId);
		return buffer;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		// Result 1 clears message; every other result reads a UTF-8 reason.
		this.message = this.result == 1 ? null : buffer.readString("UTF-8");
	}
}
