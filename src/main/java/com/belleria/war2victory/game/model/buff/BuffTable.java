/*
 * Maps each buff index to its icon's image number.
 */
package com.belleria.war2victory.game.model.buff;

/**
 * 增益的图标 (GameConfig.buff 的图片名), 按增益的序号; 0 为出征部队的补充。
 */
public final class BuffTable {
	public static final int[] iconIds = { 1 };
}
