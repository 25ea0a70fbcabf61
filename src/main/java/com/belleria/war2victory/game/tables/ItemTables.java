/*
 * Maps game indices to drawable and string resource ids. Lookups index the arrays directly, so an
 * index outside an array's length throws ArrayIndexOutOfBoundsException.
 */
package com.belleria.war2victory.game.tables;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.StringIds;

/**
 * 按序号取资源id的表
 */
public final class ItemTables {
	/** 限时任务的种类 (TaskItem.type): 图标与名字 */
	public static final int[] icons = {DrawableIds.task_convoy, DrawableIds.task_patrol, DrawableIds.task_drill};
	/**
	 * Indexed the same way as icons, so entry i of both arrays describes one task type.
	 */
	public static final int[] names = {StringIds.task_name_convoy, StringIds.task_name_patrol, StringIds.task_name_drill};
	/** 武将类型的名字 (字符串id), 按类型 */
	public static final int[] typeNames = { StringIds.officer_type_0, StringIds.officer_type_1, StringIds.officer_type_2 };
	/** 军衔图标, 按军衔 1..5 */
	public static final int[] rankIcons = { DrawableIds.officer_rank_1, DrawableIds.officer_rank_2, DrawableIds.officer_rank_3,
			DrawableIds.officer_rank_4, DrawableIds.officer_rank_5 };
	/** 士兵的级别 (字符串id), 按玩家等级 0..5 */
	public static final int[] levelNames = { StringIds.soldier_level_0, StringIds.soldier_level_1, StringIds.soldier_level_2,
			StringIds.soldier_level_3, StringIds.soldier_level_4, StringIds.soldier_level_5 };
	/** 资源的名字 (字符串id): 0 粮食, 1 钢铁, 2 石油, 3 黄金 */
	public static final int[] resourceNames = { StringIds.resource_0, StringIds.resource_1, StringIds.resource_2, StringIds.resource_3 };
	/** 目标的类型 (字符串id), 按地图格的类型 */
	public static final int[] typeNameIds = { StringIds.target_type_0, StringIds.target_type_1, StringIds.target_type_2,
			StringIds.target_type_3, StringIds.target_type_4 };
	/** 地图上部队 (15006) 的状态: 0 驻守, 1 执勤, 2 召回中 */
	public static final int[] stateNames = { StringIds.unit_state_0, StringIds.unit_state_1, StringIds.unit_state_2,
			StringIds.unit_state_3, StringIds.unit_state_4, StringIds.unit_state_5, StringIds.unit_state_6, StringIds.unit_state_7,
			StringIds.unit_state_8, StringIds.unit_state_9 };
	/** 行军的状态 (MarchData.state) 0..3, 4 为其他 */
	public static final int[] intelStatusNames = { StringIds.march_status_0, StringIds.march_status_1,
			StringIds.march_status_2, StringIds.march_status_3, StringIds.march_status_4 };
	/** 行军的类型 (MarchData.type) */
	public static final int[] intelStateNames = { StringIds.march_type_0, StringIds.march_type_1, StringIds.march_type_2,
			StringIds.march_type_3, StringIds.march_type_4, StringIds.march_type_5 };
	/** 士兵种类的图标与名字, 按 typeIndex */
	public static final int[] iconIds = { DrawableIds.foot_type, DrawableIds.range_type, DrawableIds.archer_type,
			DrawableIds.wheeled_type, DrawableIds.soldier_riding_type };
	/**
	 * Index-aligned with iconIds, so the same typeIndex gives the icon and the label of one
	 * soldier kind.
	 */
	public static final int[] labelIds = { StringIds.soldier_kind_0, StringIds.soldier_kind_1, StringIds.soldier_kind_2,
			StringIds.soldier_kind_3, StringIds.soldier_kind_4 };
	/** 军官的状态 (负值 -3..-12 为 2..11) */
	public static final int[] stateIds = { StringIds.officer_state_0, StringIds.officer_state_1, StringIds.officer_state_2,
			StringIds.officer_state_3, StringIds.officer_state_4, StringIds.officer_state_5, StringIds.officer_state_6,
			StringIds.officer_state_7, StringIds.officer_state_8, StringIds.officer_state_9, StringIds.officer_state_10,
			StringIds.officer_state_11 };
	/** 情报的种类: 名字与图片 (GameConfig.intelligence), 按 typeId */
	public static final int[] titleIds = { StringIds.intel_kind_0, StringIds.intel_kind_1, StringIds.intel_kind_2,
			StringIds.intel_kind_3, StringIds.intel_kind_4, StringIds.intel_kind_5 };
	/**
	 * Image names in the same order as titleIds, so typeId picks both the name and the picture.
	 */
	public static final String[] iconNames = { "field", "city", "camp", "nuclear", "capital", "troops" };
	/** 情报的值, 按 flagId; 4 为其他 */
	public static final int[] valueIds = { StringIds.intel_value_0, StringIds.intel_value_1, StringIds.intel_value_2,
			StringIds.intel_value_3, StringIds.intel_value_4 };
}
