/*
 * Holds one release row's checkbox, source and target icons, names and positions, power and range
 * text, and detail button, plus the adapter it belongs to.
 */
package com.belleria.war2victory.game.ui.release;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 放生列表一行的视图
 */
final class ReleaseViewHolder
{
	final CheckListAdapter adapter;
	
	CheckBox checkBox;
	ImageView sourceIcon;
	ImageView targetIcon;
	TextView sourceName;
	TextView sourcePos;
	TextView targetName;
	TextView targetPos;
	TextView powerText;
	TextView rangeText;
	ImageView detailButton;
	
	ReleaseViewHolder(CheckListAdapter adapter)
	{
		this.adapter = adapter;
	}
}
