/*
 * Asks the server to apply an officer's skill to a target. setAid stores the three ids, encode
 * sends them as long, int, long after the type, and the reply body is left unread.
 */
package com.belleria.war2victory.data.net.army;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

/** 2024: 武将用技能援助目标 */
public final class SkillAidMessage extends NetMessage {
	private long officerId;
	private int skillId;
	private long targetId;

	public SkillAidMessage() {
		this.type = 2024;
	}

	public void setAid(final long officerId, final int skillId, final long targetId) {
		this.officerId = officerId;
		this.skillId = skillId;
		this.targetId = targetId;
	}

	@Override
	public DynamicBuffer encode() {
		final DynamicBuffer buffer = super.encode();
		buffer.writeLong(this.officerId);
		buffer.writeInt(this.skillId);
		buffer.writeLong(this.targetId);
		return buffer;
	}
}
