/*
 * Filters the cities held in DataCenter packet 11027 into a normal and a special selection, orders
 * such lists for display, and maps a city level to its icon. Both collectors work the same way.
 * They take the manager's cities that pass their own filter, append the caller's extras, then keep
 * only entries of the wanted kind whose id is not in excludes. The result keeps the manager's
 * order followed by the extras' order. sortCities applies CityPriorityComparator in place, so
 * special cities lead and higher levels come first within each group.
 */
package com.belleria.war2victory.game.ui.city;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.officer.ArmyInfo;
import com.belleria.war2victory.data.net.model.CityManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 城郭辅助工具类, 辅助从DataCenter里面过滤城郭.
 */
public final class CityUtils {
    /**
     * 获取等级的资源ID.
     *
     * @param level 城市等级
     * @return 城市等级的资源ID
     */
    public static final int getLevelIcon(final int level) {
        int r;

        // Levels 1 to 5 each pick their own icon. Any other level, such as 0, a negative value or
        // 6, falls back to the level-1 icon, so an out-of-range level never fails.
        switch (level) {
            case 1:
                r = DrawableIds.cN;
                break;


            case 2:
                r = DrawableIds.cO;
                break;


            case 3:
                r = DrawableIds.cP;
                break;


            case 4:
                r = DrawableIds.cQ;
                break;


            case 5:
                r = DrawableIds.cR;
                break;


            default:
                r = DrawableIds.cN;
                break;
        }

        return r;
    }


    /**
     * 收集所有普通城郭, 排除excludes中已有的.
     *
     * @return 符合条件的普通城郭
     */
    public static final List collectNormalCities(final ArrayList extras, final ArrayList excludes) {
        final List stays = new ArrayList();

        // The city list is whatever packet 11027 holds in DataCenter when this runs; both
        // collectors read it the same way.
        final CityManager cityManager = (CityManager) DataCenter.getInstance().getPacket(11027);
        final List all = cityManager.armies;
        for (int i = 0; i < all.size(); ++i) {
            final ArmyInfo city = (ArmyInfo) all.get(i);
            // From the manager only level-5 cities qualify, and only if they are not special, have
            // status 0 and are not locked (lockState 1). A level-4 normal city is skipped here
            // even if it is unlocked.
            if (city.level == 5
                    && city.special != 1
                    && city.status == 0
                    && city.lockState != 1) {
                stays.add(city);
            }
        }

        // Entries from extras are appended without these filters, after the manager's cities. A
        // city present in both lists appears twice in the result.
        stays.addAll(extras);

        final List result = new ArrayList();
        for (int i = 0; i < stays.size(); ++i) {
            // Special cities are dropped, including any that came from extras.
            if (((ArmyInfo) stays.get(i)).special != 1) {
                boolean excluded = false;
                // The scan runs through every entry in excludes without stopping early. Any id
                // match keeps the city out, duplicate ids in excludes change nothing, and an empty
                // excludes list keeps every candidate.
                for (int j = 0; j < excludes.size(); ++j) {
                    if (((ArmyInfo) stays.get(i)).id == ((ArmyInfo) excludes.get(j)).id) {
                        excluded = true;
                    }
                }

                if (!excluded) {
                    result.add(stays.get(i));
                }
            }
        }

        return result;
    }


    /**
     * 对城郭排序, 特殊城郭在前, 按等级从高到低排序.
     *
     * @param cities 城郭列表
     */
    public static final void sortCities(final ArrayList cities) {
        // Sorting happens in place. Collections.sort is stable, so cities the comparator ties
        // (same special flag and same level) keep their input order. Example: [normal 5, special
        // 3, normal 4] becomes [special 3, normal 5, normal 4].
        Collections.sort(cities, new CityPriorityComparator());
    }


    /**
     * 收集所有特殊城郭, 排除excludes中已有的.
     *
     * @return 符合条件的特殊城郭
     */
    public static final List collectSpecialCities(final ArrayList extras, final ArrayList excludes) {
        final List stays = new ArrayList();

        final CityManager cityManager = (CityManager) DataCenter.getInstance().getPacket(11027);
        final List all = cityManager.armies;
        for (int i = 0; i < all.size(); ++i) {
            final ArmyInfo city = (ArmyInfo) all.get(i);
            // Unlike collectNormalCities, no level is required: any special city with status 0
            // that is not locked qualifies.
            if (city.special == 1
                    && city.status == 0
                    && city.lockState != 1) {
                stays.add(city);
            }
        }

        // Entries from extras are appended, and only their special ones survive the check below.
        stays.addAll(extras);

        final List result = new ArrayList();
        for (int i = 0; i < stays.size(); ++i) {
            if (((ArmyInfo) stays.get(i)).special == 1) {
                boolean excluded = false;
                for (int j = 0; j < excludes.size(); ++j) {
                    if (((ArmyInfo) stays.get(i)).id == ((ArmyInfo) excludes.get(j)).id) {
                        excluded = true;
                    }
                }

                if (!excluded) {
                    result.add(stays.get(i));
                }
            }
        }

        return result;
    }
}
