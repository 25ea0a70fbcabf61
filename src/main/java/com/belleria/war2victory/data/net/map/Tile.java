/*
 * Parses one map tile from the buffer. A type byte picks the subclass, this class fills the shared
 * header fields and badges, and then the subclass's readBody reads whatever follows.
 */
package com.belleria.war2victory.data.net.map;

import com.b.b.buffer.DynamicBuffer;

import java.util.ArrayList;

/** 地图格 (15001 的地图格与 15002 选中的地图格), 按类型为子类 */
public class Tile {
	public TileType type;
	/** 列 */
	public int x;
	/** 行 */
	public int y;
	/** 种类 (1..11) */
	public int kind;
	/** 可用命令的位 */
	public int command;
	/** 状态, 0 为空闲 */
	public int state;
	/**
	 * This is the number of badge ids that follow in the stream, so badges ends up with exactly
	 * this many entries.
	 */
	public int badgeCount;
	/** 徽章id */
	public final ArrayList<Integer> badges = new ArrayList<Integer>();

	/** 读一格: 类型, x, y, 种类, 命令, 状态, 徽章, 然后其类型的字段 */
	public static Tile read(final DynamicBuffer buffer) {
		// The byte is an ordinal of TileType, so reordering that enum changes how every tile is
		// parsed.
		final TileType type = TileType.values()[buffer.readByte()];
		// Any type not matched earlier, which is CAPITIAL, falls through to CapitalTile.
		final Tile tile = type == TileType.FIELD ? new FieldTile() : type == TileType.PLAYER ? new PlayerTile()
				: type == TileType.NPC ? new NpcTile() : type == TileType.NUCLEAR ? new NuclearTile() : new CapitalTile();
		tile.type = type;
		tile.x = buffer.readInt();
		tile.y = buffer.readInt();
		tile.kind = buffer.readInt();
		tile.command = buffer.readInt();
		tile.state = buffer.readInt();
		tile.badgeCount = buffer.readInt();
		for (int i = 0; i < tile.badgeCount; i++) {
			tile.badges.add(buffer.readInt());
		}
		// readBody runs last because the type-specific fields come after the header and badges in
		// the stream.
		tile.readBody(buffer);
		return tile;
	}

	/**
	 * It is empty here, so a tile of the base class reads nothing after its badges.
	 */
	void readBody(final DynamicBuffer buffer) {
	}

	static String text(final DynamicBuffer buffer) {
		return buffer.readString("UTF-8");
	}

	/**
	 * Any nonzero byte counts as true.
	 */
	static boolean flag(final DynamicBuffer buffer) {
		return buffer.readByte() != 0;
	}
}
