/*
 * Writes roleName and nation every time it is encoded and reads a reason text only for results
 * other than 1 and 2. Because encode clears roleName, a reused instance sends a creation once and
 * sends later requests without a name.
 */
package com.belleria.war2victory.data.net.role;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

/**
 * 1004: 角色. Without roleName it asks whether the account has a role; with roleName it creates
 * one. Result 1 = role ready, 2 = no role yet, other = message (e.g. the name is taken).
 */
public final class AccountBindPacket extends NetMessage {
	/** 新角色名, 为空只查询; 发送后清空 */
	public String roleName;
	/** 新角色的国家 */
	public int nation;

	public AccountBindPacket() {
		this.type = 1004;
	}

	@Override
	public DynamicBuffer encode() {
		final DynamicBuffer buffer = super.encode();
		buffer.writeString(this.roleName);
		buffer.writeInt(this.nation);
		// The name goes with one request only: a later 1004 asks again.
		this.roleName = null;
		return buffer;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		// Results 1 and 2 have no body, and any other result, including 0 or a negative one, reads
		// one string.
		if (this.result != 1 && this.result != 2) {
			this.message = buffer.readString("UTF-8");
		}
	}
}
