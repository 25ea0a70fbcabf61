/*
 * Plain holder with no logic: only adapter is fixed at construction, and the view fields are
 * assigned afterwards.
 */
package com.belleria.war2victory.game.ui.battle;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one city row, kept as the row's tag.
 */
final class CityListHolder {
	final CityListAdapter adapter;
	ImageView icon;
	TextView nameText;
	TextView districtText;
	TextView typeText;
	TextView resourceText;
	TextView populationText;
	TextView levelText;
	Button leftButton;
	Button rightButton;

	CityListHolder(CityListAdapter adapter) {
		this.adapter = adapter;
	}
}
