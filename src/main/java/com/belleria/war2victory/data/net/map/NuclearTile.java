/*
 * Reads a nuclear facility tile's body in wire order.
 */
package com.belleria.war2victory.data.net.map;

import com.b.b.buffer.DynamicBuffer;

/** 核设施 */
public final class NuclearTile extends Tile {
	public String imageName;
	public int imageId;
	/** 倒计数, 负数不显示 */
	public int countdown;
	public int ownerType;
	public boolean effectEnabled;
	/** 效果: 0 无, 1 准备, 2 可发射 */
	public int effectState;
	public long effectTime;
	public boolean known;
	public String name;
	public int value;
	public long ownerId;
	public String ownerName;
	public String allianceName;
	/** 说明, 无为"--" */
	public String subText;
	public int iconId;
	public String title;
	public String statusText;
	public int number;

	@Override
	void readBody(final DynamicBuffer buffer) {
		// The body starts with imageName, read via text before any int, then imageId and
		// countdown.
		this.imageName = text(buffer);
		this.imageId = buffer.readInt();
		this.countdown = buffer.readInt();
		this.ownerType = buffer.readInt();
		// The flag and long reads sit between int reads here. effectEnabled, effectTime and known
		// must stay at these positions, since each consumes a different width.
		this.effectEnabled = flag(buffer);
		this.effectState = buffer.readInt();
		this.effectTime = buffer.readLong();
		this.known = flag(buffer);
		this.name = text(buffer);
		this.value = buffer.readInt();
		this.ownerId = buffer.readLong();
		this.ownerName = text(buffer);
		this.allianceName = text(buffer);
		// After subText come iconId, title, statusText, and finally the int number, which closes
		// the body.
		this.subText = text(buffer);
		this.iconId = buffer.readInt();
		this.title = text(buffer);
		this.statusText = text(buffer);
		this.number = buffer.readInt();
	}
}
