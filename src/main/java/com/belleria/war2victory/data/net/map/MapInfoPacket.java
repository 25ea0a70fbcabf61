/*
 * Decodes message 3007 on a positive result: map width and height, the center coordinates, then a
 * count of UnitConfig records. getUnit looks up one record by faction and unit id.
 */
package com.belleria.war2victory.data.net.map;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

import java.util.ArrayList;

/** 3007: 地图大小和中心 (当前城市), 各国兵种的野外数值 */
public final class MapInfoPacket extends NetMessage {
	public int width;
	public int height;
	public int centerX;
	public int centerY;
	/** 兵种的野外数值 */
	public final ArrayList<UnitConfig> units = new ArrayList<UnitConfig>();

	public MapInfoPacket() {
		this.type = 3007;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		if (this.result > 0) {
			this.width = buffer.readInt();
			this.height = buffer.readInt();
			this.centerX = buffer.readInt();
			this.centerY = buffer.readInt();
			this.units.clear();
			// Each unit is five ints in this order: faction, id, speed, upkeep, load. A count of
			// zero or below leaves units empty after the clear.
			for (int i = buffer.readInt(); i > 0; i--) {
				final UnitConfig unit = new UnitConfig();
				unit.faction = buffer.readInt();
				unit.id = buffer.readInt();
				unit.speed = buffer.readInt();
				unit.upkeep = buffer.readInt();
				unit.load = buffer.readInt();
				this.units.add(unit);
			}
		}
	}

	/** 该国该兵种的数值, 没有为null */
	public UnitConfig getUnit(final int faction, final int id) {
		// A record matches only when both faction and id are equal; the first match is returned,
		// and null is returned when none matches.
		for (final UnitConfig unit : this.units) {
			if (unit.faction == faction && unit.id == id) {
				return unit;
			}
		}
		return null;
	}
}
