/*
 * Static lookup helpers over unit ids: range checks pick a unit's bonus category, and iconName
 * builds an image key.
 */
package com.belleria.war2victory.game.building;

/**
 * 兵种表：兵种id 1 到 16，按 unitIds 的顺序；兵种的类别决定出征时加成怎样算入速度。
 */
public final class ArmyTypes {
	/** 各兵种的id */
	public static final int[] unitIds = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16 };

	/** 步兵类 (1 到 4): 速度加攻击加成 */
	public static boolean isBaseBonusType(final int id) {
		return id >= 1 && id <= 4;
	}

	/** 骑兵类 (5 到 8): 速度加攻击与防御加成 */
	public static boolean isExtraBonusType(final int id) {
		return id >= 5 && id <= 8;
	}

	/** 器械类 (9 到 15): 没有加成 */
	public static boolean isPlainType(final int id) {
		return id >= 9 && id <= 15;
	}

	/** 兵种图片的名字 (GameConfig.army): 国家_兵种 */
	public static String iconName(final int id, final int faction) {
		// For example, faction 2 and id 7 give "2_7".
		return faction + "_" + id;
	}
}
