/*
 * Holds one server row's name text and its rating bars, plus the owning RatingListAdapter.
 */
package com.belleria.war2victory.game.ui.settings;

import android.widget.RatingBar;
import android.widget.TextView;

/**
 * 服务器列表一行的视图
 */
final class RatingViewHolder {
	final RatingListAdapter adapter;
	TextView nameView;
	RatingBar[] ratingBars;

	RatingViewHolder(final RatingListAdapter adapter) {
		this.adapter = adapter;
	}
}
