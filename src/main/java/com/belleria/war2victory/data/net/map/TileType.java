/*
 * Lists the tile types in wire order. Tile.read indexes values() by a byte, so the position of
 * each constant is part of the protocol.
 */
package com.belleria.war2victory.data.net.map;

/** 地图格的类型: 野地, 玩家城市, NPC, 核设施, 首都 */
public enum TileType {
	FIELD, PLAYER, NPC, NUCLEAR, CAPITIAL
}
