/*
 * Holds one item row's status icon, use button and description text, plus its owning ItemAdapter.
 */
package com.belleria.war2victory.game.ui.selection;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 物品列表一行的视图
 */
final class ItemViewHolder {
	final ItemAdapter adapter;
	ImageView statusIcon;
	ImageView useButton;
	TextView descText;

	ItemViewHolder(ItemAdapter adapter) {
		this.adapter = adapter;
	}
}
