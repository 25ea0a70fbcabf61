package com.belleria.war2victory.game.ui.city;

import com.belleria.war2victory.data.net.officer.ArmyInfo;

import java.util.Comparator;

final class CityPriorityComparator implements Comparator {
    @Override
    public int compare(final Object o1, final Object o2) {
        final ArmyInfo c1 = (ArmyInfo) o1;
        final ArmyInfo c2 = (ArmyInfo) o2;

        // Two special, or two non-special, cities of one level give 0. Else the result is 1 (c1 after c2) when c1 is not
        // special and c2 is, or when both are alike and c1's level is lower. Otherwise it is -1. Example: levels 3 and 5,
        // both special or both not, give 1, so level 5 comes first.
        int order = -1;
        if ((c1.special == 1) == (c2.special == 1) && c1.level == c2.level) {
            order = 0;
        } else if (c1.special != 1
                && c2.special == 1
                || (c1.special == 1) == (c2.special == 1)
                && c1.level < c2.level) {
            order = 1;
        }

        return order;
    }
}
