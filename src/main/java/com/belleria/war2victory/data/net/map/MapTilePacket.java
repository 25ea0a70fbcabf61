/*
 * Decodes message 3005 on a positive result: a radius, then a count of TileEntry records. On a
 * result of zero or below radius and tiles keep their previous values.
 */
package com.belleria.war2victory.data.net.map;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

import java.util.ArrayList;

/** 3005: 当前城市周围的地块 */
public final class MapTilePacket extends NetMessage {
	public int radius;
	public final ArrayList<TileEntry> tiles = new ArrayList<TileEntry>();

	public MapTilePacket() {
		this.type = 3005;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		if (this.result <= 0) {
			return;
		}
		this.radius = buffer.readInt();
		this.tiles.clear();
		for (int i = buffer.readInt(); i > 0; i--) {
			final TileEntry tile = new TileEntry();
			// Wire order per tile: int x, int y, int kind, long cityId.
			tile.x = buffer.readInt();
			tile.y = buffer.readInt();
			tile.kind = buffer.readInt();
			tile.cityId = buffer.readLong();
			this.tiles.add(tile);
		}
	}
}
