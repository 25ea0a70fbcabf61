/*
 * Checks OfficerComparator's order on ArmyInfo records built by army(). Higher rank comes first,
 * then higher level, then lower id. A type 2 army sorts after every other type whatever its rank.
 * Where only the sign is fixed, results are reduced with signum, while the type 2 cases expect
 * exactly 1 and -1. Between two type 2 armies, only antisymmetry is checked.
 */
package com.belleria.war2victory.game.ui.officers;

import static org.junit.Assert.assertEquals;

import com.belleria.war2victory.data.net.officer.ArmyInfo;

import org.junit.Test;

public class OfficerComparatorTest {
    private static ArmyInfo army(long id, int type, int rank, int level) {
        ArmyInfo a = new ArmyInfo();
        a.id = id;
        a.type = type;
        a.rank = rank;
        a.level = level;
        return a;
    }

    @Test
    public void higherRankThenLevelThenLowerIdFirstAndType2Last() {
        OfficerComparator c = new OfficerComparator(null);
        assertEquals(-1, Integer.signum(c.compare(army(1, 0, 3, 1), army(2, 0, 2, 9))));
        assertEquals(-1, Integer.signum(c.compare(army(1, 0, 2, 40), army(2, 1, 2, 35))));
        assertEquals(-1, Integer.signum(c.compare(army(1, 0, 2, 5), army(2, 0, 2, 5))));
        assertEquals(1, c.compare(army(1, 2, 5, 5), army(2, 0, 1, 1)));
        assertEquals(-1, c.compare(army(1, 0, 1, 1), army(2, 2, 5, 5)));
        assertEquals("two type 2 armies", -Integer.signum(c.compare(army(1, 2, 5, 5), army(2, 2, 1, 1))),
                Integer.signum(c.compare(army(2, 2, 1, 1), army(1, 2, 5, 5))));
    }
}
