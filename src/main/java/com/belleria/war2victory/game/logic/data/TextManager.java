/*
 * Looks up a game hint string by number through the Android resource system, using the running
 * GameActivity.
 */
package com.belleria.war2victory.game.logic.data;

import com.belleria.war2victory.activity.GameActivity;

/**
 * 游戏的提示文字, 按序号: 字符串资源 text_序号
 */
public final class TextManager {
	private static final TextManager instance = new TextManager();

	public static TextManager getInstance() {
		return instance;
	}

	/**
	 * Builds the resource name from the index, for example 7 gives "text_7". If no such string
	 * exists, getIdentifier returns 0 and getString then throws Resources.NotFoundException.
	 * GameActivity.instance must already be set.
	 */
	public String getText(final int index) {
		final GameActivity activity = GameActivity.instance;
		return activity.getString(activity.getResources().getIdentifier("text_" + index, "string", activity.getPackageName()));
	}
}
