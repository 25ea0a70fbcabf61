/*
 * Request 15010. prepare copies the action and ids, and encode writes a byte action, an int count
 * and each int id. decode reads either a type byte and text on result 1, or a reason otherwise.
 */
package com.belleria.war2victory.data.net.world;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

import java.util.ArrayList;

/** 15010: 部队派出 (0) 或召回 (1); 回应的文字种类: 0 固定文字, 1 服务器的文字 */
public final class ReleaseResult extends NetMessage {
	private byte action;
	private final ArrayList<Integer> ids = new ArrayList<Integer>();
	public byte resultType;
	public String resultText;

	public ReleaseResult() {
		this.type = 15010;
	}

	/**
	 * The list is cleared and then refilled, so the packet holds its own copy and repeated
	 * prepares do not pile up ids.
	 */
	public void prepare(final byte action, final ArrayList ids) {
		this.action = action;
		this.ids.clear();
		this.ids.addAll(ids);
	}

	@Override
	public DynamicBuffer encode() {
		final DynamicBuffer buffer = super.encode();
		buffer.writeByte(this.action);
		buffer.writeInt(this.ids.size());
		for (final int id : this.ids) {
			buffer.writeInt(id);
		}
		return buffer;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		// Every result reads one string, so a failed reply must still carry a reason.
		if (this.result == 1) {
			this.resultType = buffer.readByte();
			this.resultText = buffer.readString("UTF-8");
		} else {
			this.message = buffer.readString("UTF-8");
		}
	}
}
