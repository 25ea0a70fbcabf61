/*
 * Holds one bookmark row's child views so EntryAdapter looks them up only when the row is first
 * inflated.
 */
package com.belleria.war2victory.game.ui.tilemenu;

import android.widget.ImageView;
import android.widget.TextView;

final class EntryViewHolder {

	final EntryAdapter owner;
	
	ImageView icon;
	TextView titleView;
	TextView coordinatesView;
	ImageView removeIconView;
	ImageView locateIconView;
	
	EntryViewHolder(EntryAdapter owner) {
		this.owner = owner;
	}
	
}
