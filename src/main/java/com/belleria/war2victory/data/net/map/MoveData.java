/*
 * Sends request 15002 with the x and y from setTarget. On result 1 it sets target to the tile
 * built by Tile.read.
 */
package com.belleria.war2victory.data.net.map;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

/** 15002: 选中的地图格 */
public final class MoveData extends NetMessage {
	private int x;
	private int y;
	public Tile target;

	public MoveData() {
		this.type = 15002;
	}

	public void setTarget(final int x, final int y) {
		this.x = x;
		this.y = y;
	}

	@Override
	public DynamicBuffer encode() {
		final DynamicBuffer buffer = super.encode();
		buffer.writeInt(this.x);
		buffer.writeInt(this.y);
		return buffer;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		if (this.result == 1) {
			// On any other result target is left as it was, which is null before the first
			// success.
			this.target = Tile.read(buffer);
		}
	}
}
