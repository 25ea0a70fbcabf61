package com.belleria.war2victory.game.ui.infolist;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The RowHolder.
 */
final class RowHolder
{

	/** The icon. */
	ImageView icon;

	/** The name text. */
	TextView nameText;

	/** The value text. */
	TextView valueText;

	/** The owning adapter. */
	final ArmyListAdapter adapter;

	/**
	 * Instantiates a new row holder.
	 * 
	 * @param adapter the owning adapter
	 */
	RowHolder(final ArmyListAdapter adapter)
	{
		// Keeps the owning adapter. The three view fields are filled by ArmyListAdapter.getView
		// after construction.
		this.adapter = adapter;
	}
}
