/*
 * Looks up a unit name by faction and id. Faction 1 uses one string array and every other faction
 * uses the other. An id out of range returns the id as text, so id 0 gives "0".
 */
package com.belleria.war2victory.data;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.nen.R;

/**
 * 兵种名表：各国兵种的名字，按兵种id (1 起)。
 */
public final class NameTable {
	public static String getName(final int faction, final int id) {
		final String[] names = GameActivity.instance.getResources()
				.getStringArray(faction == 1 ? R.array.unit_names1 : R.array.unit_names0);
		return id >= 1 && id <= names.length ? names[id - 1] : String.valueOf(id);
	}
}
