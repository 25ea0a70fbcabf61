/*
 * Groups the portrait, name, level, icon and attack, defense and intel views of one officer list
 * row.
 */
package com.belleria.war2victory.game.ui.officers;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 选择武将列表一行的视图
 */
final class ViewHolder {
	ImageView portraitView;
	TextView nameView;
	TextView levelView;
	ImageView iconView;
	TextView attackView;
	TextView defenseView;
	TextView intelView;
}
