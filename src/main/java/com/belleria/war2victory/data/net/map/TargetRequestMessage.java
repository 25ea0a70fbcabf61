/*
 * Sends a target player name and an officer id in one request. Both are always written, so an
 * unused one goes out as an empty string or 0.
 */
package com.belleria.war2victory.data.net.map;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

/** 15009: 向地图格发射 (目标玩家名), 或接受部队的军官 (officerId); 失败时回应带原因 */
public final class TargetRequestMessage extends NetMessage {
	public String targetName = "";
	public long officerId;

	public TargetRequestMessage() {
		this.type = 15009;
	}

	@Override
	public DynamicBuffer encode() {
		final DynamicBuffer buffer = super.encode();
		buffer.writeString(this.targetName);
		buffer.writeLong(this.officerId);
		return buffer;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		// A successful reply has no body, so message is set to null. Any other result reads the
		// reason text.
		this.message = this.result == 1 ? null : buffer.readString("UTF-8");
	}
}
