/*
 * Uses ArmyRequest's id for the army and value for the confirmation flag. Result 2 yields
 * confirmText; other results go through ArmyRequest, so result 1 reads nothing.
 */
package com.belleria.war2victory.data.net.army;

import com.b.b.buffer.DynamicBuffer;

/** 11018: 接受调来的军队 (确认 0 或 1); 回应 2 时带要玩家确认的文字 */
public final class TransferAcceptRequest extends ArmyRequest {
	public String confirmText;

	public TransferAcceptRequest() {
		super(11018);
	}

	public void setTransfer(final long armyId, final byte confirmed) {
		this.id = armyId;
		this.value = confirmed;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		if (this.result == 2) {
			this.confirmText = buffer.readString("UTF-8");
		} else {
			super.decode(buffer);
		}
	}
}
