/*
 * Reads a player city tile's body in wire order.
 */
package com.belleria.war2victory.data.net.map;

import com.b.b.buffer.DynamicBuffer;

/** 玩家的城市 */
public final class PlayerTile extends Tile {
	/** 地图上的图 */
	public int imageId;
	public boolean shielded;
	public boolean truce;
	public boolean newbieProtected;
	public boolean nameHidden;
	/** 名字底框 */
	public int frameIndex;
	/** 城市名 */
	public String name;
	public boolean useAlias;
	public String alias;
	/** 不可见的玩家 */
	public boolean unknown;
	public String ownerName;
	public long playerId;
	public int value;
	public boolean hasDetail;
	public String detailText;
	public boolean tagged;
	public int iconId;

	@Override
	void readBody(final DynamicBuffer buffer) {
		// The body mixes ints, flags, text and a long in fixed order: imageId, four flags
		// (shielded, truce, newbieProtected, nameHidden), frameIndex, name, useAlias, alias,
		// unknown, ownerName, long playerId, value, hasDetail, detailText, tagged, iconId.
		this.imageId = buffer.readInt();
		this.shielded = flag(buffer);
		this.truce = flag(buffer);
		this.newbieProtected = flag(buffer);
		this.nameHidden = flag(buffer);
		this.frameIndex = buffer.readInt();
		this.name = text(buffer);
		// useAlias comes before alias, and hasDetail before detailText. Both strings of each pair
		// are always read, whatever the flag says.
		this.useAlias = flag(buffer);
		this.alias = text(buffer);
		this.unknown = flag(buffer);
		this.ownerName = text(buffer);
		this.playerId = buffer.readLong();
		this.value = buffer.readInt();
		this.hasDetail = flag(buffer);
		this.detailText = text(buffer);
		this.tagged = flag(buffer);
		this.iconId = buffer.readInt();
	}
}
