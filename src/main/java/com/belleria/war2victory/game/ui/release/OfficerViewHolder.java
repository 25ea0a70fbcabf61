package com.belleria.war2victory.game.ui.release;

import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches one row's views so they are looked up once per inflated row. stateText holds the state,
 * positionText the position and level, leaderName the leader name.
 */
final class OfficerViewHolder
{
	final OfficerListAdapter adapter;
	
	CheckBox checkBox;
	TextView nameText;
	TextView stateText;
	ImageView mapIcon;
	TextView positionText;
	TextView leaderName;
	ImageButton detailButton;
	ImageView leaderIcon;
	
	OfficerViewHolder(OfficerListAdapter adapter)
	{
		this.adapter = adapter;
	}
}
