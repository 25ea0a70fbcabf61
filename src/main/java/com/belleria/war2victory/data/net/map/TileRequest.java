/*
 * Requests map tiles by integer keys. On a positive result it parses the returned batch and adds
 * it to WorldMapView.tileBatchQueue; the batch is not kept on this message.
 */
package com.belleria.war2victory.data.net.map;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;
import com.belleria.war2victory.game.building.WorldMapView;

import java.util.Vector;

/** 15001: 按键 (x + y * 地图边长) 请求地图格; 回应的一批交给世界地图的队列 */
public final class TileRequest extends NetMessage {
	/**
	 * This is a raw Vector, and encode casts each element to Integer, so an element of any other
	 * type throws ClassCastException when sent.
	 */
	private Vector keys = new Vector();

	public TileRequest() {
		this.type = 15001;
	}

	/**
	 * Stores the caller's Vector itself, so changes made to it later show up in the next encode.
	 */
	public void setTiles(final Vector keys) {
		this.keys = keys;
	}

	@Override
	public DynamicBuffer encode() {
		final DynamicBuffer buffer = super.encode();
		// The count comes first so the reader knows how many ints follow; keys {5, 12} write 2, 5,
		// 12.
		buffer.writeInt(this.keys.size());
		for (final Object key : this.keys) {
			buffer.writeInt((Integer) key);
		}
		return buffer;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		if (this.result <= 0) {
			return;
		}
		final Tile[] batch = new Tile[buffer.readInt()];
		for (int i = 0; i < batch.length; i++) {
			batch[i] = Tile.read(buffer);
		}
		WorldMapView.tileBatchQueue.add(batch);
	}
}
