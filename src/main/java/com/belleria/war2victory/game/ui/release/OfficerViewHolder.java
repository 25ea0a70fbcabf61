package com.belleria.war2victory.game.ui.release;

import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches one row's views so they are looked up once per inflated row. rankText holds the state,
 * levelText the position and level, statusText the leader name.
 */
final class OfficerViewHolder
{
	final OfficerListAdapter adapter;
	
	CheckBox checkBox;
	TextView nameText;
	TextView rankText;
	ImageView iconView;
	TextView levelText;
	TextView statusText;
	ImageButton detailButton;
	ImageView portrait;
	
	OfficerViewHolder(OfficerListAdapter adapter)
	{
		this.adapter = adapter;
	}
}
