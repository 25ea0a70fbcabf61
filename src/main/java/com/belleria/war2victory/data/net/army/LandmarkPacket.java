/*
 * One class serves both types: it sends a kind int and decodes either a list of x, y cells or, on
 * failure, a message.
 */
package com.belleria.war2victory.data.net.army;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

import java.util.ArrayList;

/**
 * 20002 玩家已占的据点 (按类型) 与 20011 位置的上限:
 * 一列格 (x, y)
 */
public final class LandmarkPacket extends NetMessage {
	private int kind;
	public final ArrayList<int[]> limits = new ArrayList<int[]>();

	public LandmarkPacket(final int type) {
		this.type = type;
	}

	public void setKind(final int kind) {
		this.kind = kind;
	}

	@Override
	public DynamicBuffer encode() {
		final DynamicBuffer buffer = super.encode();
		buffer.writeInt(this.kind);
		return buffer;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		// On failure the previous limits stay in place.
		if (this.result != 1) {
			this.message = buffer.readString("UTF-8");
			return;
		}
		this.limits.clear();
		for (int i = buffer.readInt(); i > 0; i--) {
			// Java evaluates array initializer elements left to right, so the first int read is x
			// and the second is y.
			this.limits.add(new int[] { buffer.readInt(), buffer.readInt() });
		}
	}
}
