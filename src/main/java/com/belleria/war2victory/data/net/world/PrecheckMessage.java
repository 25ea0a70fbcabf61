/*
 * Check request 14032. setParams stores a player id and a kind, which are encoded as a long and
 * then an int; a result-1 reply fills status and notice.
 */
package com.belleria.war2victory.data.net.world;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

/** 14032: 操作前的检查; status 1 要玩家确认 notice */
public final class PrecheckMessage extends NetMessage {
	private long playerId;
	private int kind;
	public int status;
	public String notice;

	public PrecheckMessage() {
		this.type = 14032;
	}

	public void setParams(final long playerId, final int kind) {
		this.playerId = playerId;
		this.kind = kind;
	}

	@Override
	public DynamicBuffer encode() {
		final DynamicBuffer buffer = super.encode();
		buffer.writeLong(this.playerId);
		buffer.writeInt(this.kind);
		return buffer;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		if (this.result == 1) {
			// status is read before the notice text. Other results leave both from the last check,
			// so check result first.
			this.status = buffer.readInt();
			this.notice = buffer.readString("UTF-8");
		}
	}
}
