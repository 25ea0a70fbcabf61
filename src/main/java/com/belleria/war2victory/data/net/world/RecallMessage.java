/*
 * Recall request 15012. encode hands the id array to ReturnMessage.writeIds, so both messages
 * share one wire layout.
 */
package com.belleria.war2victory.data.net.world;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;
import com.belleria.war2victory.data.net.dispatch.ReturnMessage;

/** 15012: 召回选中的出征 */
public final class RecallMessage extends NetMessage {
	/**
	 * Starts as an empty array, so encode passes a real array even if setTroopIds was never
	 * called.
	 */
	private int[] troopIds = new int[0];

	public RecallMessage() {
		this.type = 15012;
	}

	public void setTroopIds(final int[] troopIds) {
		// The caller's array itself is kept, so changing it later changes what is sent.
		this.troopIds = troopIds;
	}

	@Override
	public DynamicBuffer encode() {
		final DynamicBuffer buffer = super.encode();
		ReturnMessage.writeIds(buffer, this.troopIds);
		return buffer;
	}
}
