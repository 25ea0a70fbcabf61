/*
 * Reads an NPC tile's body in wire order.
 */
package com.belleria.war2victory.data.net.map;

import com.b.b.buffer.DynamicBuffer;

/** NPC */
public final class NpcTile extends Tile {
	public int imageId;
	public int frameIndex;
	public String name;
	public int level;
	public int value;
	public int iconId;
	public String title;

	@Override
	void readBody(final DynamicBuffer buffer) {
		// The order is imageId, frameIndex, name via text, level, value, iconId, title via text.
		// Swapping any two reads misaligns the fields that follow.
		this.imageId = buffer.readInt();
		this.frameIndex = buffer.readInt();
		this.name = text(buffer);
		this.level = buffer.readInt();
		this.value = buffer.readInt();
		this.iconId = buffer.readInt();
		this.title = text(buffer);
	}
}
