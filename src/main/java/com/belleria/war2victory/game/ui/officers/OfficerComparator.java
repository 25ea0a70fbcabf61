/*
 * Orders ArmyInfo records for the officer list. Type 2 entries go to the end. The rest sort by
 * rank, then by level, both descending, and then by id ascending.
 */
package com.belleria.war2victory.game.ui.officers;

import com.belleria.war2victory.data.net.officer.ArmyInfo;

import java.util.Comparator;

final class OfficerComparator implements Comparator {
	final OfficerListPanel page;

	OfficerComparator(OfficerListPanel panel) {
		page = panel;
	}

	@Override
	public final int compare(final Object o1, final Object o2) {
		ArmyInfo first = (ArmyInfo) o1;
		ArmyInfo second = (ArmyInfo) o2;
		int ret = 0;

		if (first.type == 2) {
			ret = second.type == 2 ? 0 : 1;
		} else if (second.type == 2) {
			ret = -1;
		} else {
			// The subtraction is reversed to get descending order: second rank 3 and first rank 1
			// give 2, so first sorts after second.
			ret = second.rank - first.rank;

			if (ret == 0) {
				ret = second.level - first.level;

				if (ret == 0)
					ret = (int)(first.id - second.id);
			}
		}

		return ret;
	}
}
