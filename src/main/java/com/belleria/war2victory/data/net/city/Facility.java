/*
 * Describes one facility on an officer slot. read parses a fixed sequence: slot, icon, name, one
 * quality byte, five bonus ints and then a note.
 */
package com.belleria.war2victory.data.net.city;

import com.b.b.buffer.DynamicBuffer;

/** 武将插槽上的设施 (宝物) */
public final class Facility {
	public int slot;
	public int icon;
	public String name;
	/** 品质 */
	public byte quality;
	public int attackBonus;
	public int defenseBonus;
	public int speedBonus;
	public int rangeBonus;
	public int moraleBonus;
	public String note;

	public static Facility read(final DynamicBuffer buffer) {
		final Facility facility = new Facility();
		facility.slot = buffer.readInt();
		facility.icon = buffer.readInt();
		facility.name = buffer.readString("UTF-8");
		// Quality is the only single-byte field, so reading it as an int would shift every
		// following field.
		facility.quality = buffer.readByte();
		facility.attackBonus = buffer.readInt();
		facility.defenseBonus = buffer.readInt();
		facility.speedBonus = buffer.readInt();
		facility.rangeBonus = buffer.readInt();
		facility.moraleBonus = buffer.readInt();
		facility.note = buffer.readString("UTF-8");
		return facility;
	}
}
