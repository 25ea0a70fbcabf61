/*
 * Claim request 5043. The caller sets amount directly and it is encoded as one int. Results 1 and
 * 2 have no body.
 */
package com.belleria.war2victory.data.net.world;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

/** 5043: 领取奖励. 结果 1 领到, 2 已领过, 其他为失败 (带原因) */
public final class RewardClaimMessage extends NetMessage {
	public int amount;

	public RewardClaimMessage() {
		this.type = 5043;
	}

	@Override
	public DynamicBuffer encode() {
		final DynamicBuffer buffer = super.encode();
		buffer.writeInt(this.amount);
		return buffer;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		// message is not cleared on 1 or 2, so it may still hold an earlier reason.
		if (this.result != 1 && this.result != 2) {
			this.message = buffer.readString("UTF-8");
		}
	}
}
