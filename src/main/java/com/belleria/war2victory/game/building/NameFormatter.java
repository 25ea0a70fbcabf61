/*
 * Maps an id to its table entry, or to the id's own text.
 */
package com.belleria.war2victory.game.building;

/** 按id取表中的名字, 表中没有时为id本身 */
final class NameFormatter {

	static String format(final int id, final String[] table) {
		// Example: id 5 with a three-entry table, a negative id or a null table all give the id as
		// text, such as "5".
		return table != null && id >= 0 && id < table.length ? table[id] : String.valueOf(id);
	}
}
