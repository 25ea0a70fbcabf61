package com.belleria.war2victory.game.ui.officers;

import com.belleria.war2victory.data.net.officer.ArmyInfo;

import java.util.Comparator;

/**
 * Orders armies that are not type 2 by higher rank first, then higher level, then lower id.
 * Example: rank 3 comes before rank 2, and at equal rank, level 40 comes before level 35.
 */
final class OfficerComparator implements Comparator {
	final OfficerListPanel page;

	OfficerComparator(OfficerListPanel panel) {
		page = panel;
	}

	@Override
	public final int compare(final Object o1, final Object o2) {
		ArmyInfo ArmyInfo1 = (ArmyInfo) o1;
		ArmyInfo ArmyInfo2 = (ArmyInfo) o2;
		int ret = 0;

		if (ArmyInfo1.type == 2) {
			ret = ArmyInfo2.type == 2 ? 0 : 1;
		} else if (ArmyInfo2.type == 2) {
			ret = -1;
		} else {
			ret = ArmyInfo2.rank - ArmyInfo1.rank;

			if (ret == 0) {
				ret = ArmyInfo2.level - ArmyInfo1.level;

				if (ret == 0)
					ret = (int)(ArmyInfo1.id - ArmyInfo2.id);
			}
		}

		return ret;
	}
}
