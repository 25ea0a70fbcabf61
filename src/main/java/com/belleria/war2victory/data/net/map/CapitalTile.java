/*
 * Reads a capital tile's body fields in wire order.
 */
package com.belleria.war2victory.data.net.map;

import com.b.b.buffer.DynamicBuffer;

/** 首都 */
public final class CapitalTile extends Tile {
	public int imageId;
	public int frameIndex;
	public String name;
	public int badgeId;
	public int score;

	@Override
	void readBody(final DynamicBuffer buffer) {
		// Reads imageId, frameIndex, name via text, badgeId and score in that order. Changing the
		// order misaligns every later field.
		this.imageId = buffer.readInt();
		this.frameIndex = buffer.readInt();
		this.name = text(buffer);
		this.badgeId = buffer.readInt();
		this.score = buffer.readInt();
	}
}
