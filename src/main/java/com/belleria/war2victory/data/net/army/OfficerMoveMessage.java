/*
 * Moves an officer to a target. setMove stores the officer id, pay type, cost and target, and
 * encode writes them as long, int, int, long after the type. The reply body is not read, so
 * callers judge by result alone.
 */
package com.belleria.war2victory.data.net.army;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

/** 3013: 武将移动到目标; 回应 2, 3 为失败 */
public final class OfficerMoveMessage extends NetMessage {
	private long officerId;
	private int payType;
	private int cost;
	private long target;

	public OfficerMoveMessage() {
		this.type = 3013;
	}

	public void setMove(final long officerId, final int payType, final int cost, final long target) {
		this.officerId = officerId;
		this.payType = payType;
		this.cost = cost;
		this.target = target;
	}

	@Override
	public DynamicBuffer encode() {
		final DynamicBuffer buffer = super.encode();
		buffer.writeLong(this.officerId);
		buffer.writeInt(this.payType);
		buffer.writeInt(this.cost);
		buffer.writeLong(this.target);
		return buffer;
	}
}
