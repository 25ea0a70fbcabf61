/*
 * Static lookup arrays for world-map tile art: levelFrames holds map image names and the others
 * hold drawable resource ids. Each array is indexed as its comment states, and capitalNameFrames
 * has only index 0.
 */
package com.belleria.war2victory.game.building;

import com.belleria.war2victory.DrawableIds;

/** 世界地图的图: 等级底框 (地图图片名), 徽章, 名字底框 (资源id) */
final class TileAssets {
	/** 0 有主等级, 1 无主等级, 2 有主核设施倒计数, 3 无主核设施倒计数 */
	static final String[] levelFrames = {"level_owned", "level_free", "countdown_owned", "countdown_free"};
	static final int[] badgeIcons = {DrawableIds.map_badge};
	/** 0 自己的, 1 别人的 */
	static final int[] nameFrames = {DrawableIds.map_name_own, DrawableIds.map_name_other};
	static final int[] capitalNameFrames = {DrawableIds.map_name_other};
}
