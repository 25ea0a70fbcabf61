package com.belleria.war2victory.game.tables;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.StringIds;

/**
 * 按序号取资源id的表
 */
public final class ItemTables {
	/** 武将类型的名字 (字符串id), 按类型 */
	public static final int[] typeNames = { StringIds.officer_type_0, StringIds.officer_type_1, StringIds.officer_type_2 };
	/** 军衔图标, 按军衔 1..5 */
	public static final int[] rankIcons = { DrawableIds.officer_rank_1, DrawableIds.officer_rank_2, DrawableIds.officer_rank_3,
			DrawableIds.officer_rank_4, DrawableIds.officer_rank_5 };
	/** 士兵的级别 (字符串id), 按玩家等级 0..5 */
	public static final int[] levelNames = { StringIds.soldier_level_0, StringIds.soldier_level_1, StringIds.soldier_level_2,
			StringIds.soldier_level_3, StringIds.soldier_level_4, StringIds.soldier_level_5 };
}
