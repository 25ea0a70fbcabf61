/*
 * Caches one list row's child views, stored as the row's tag, so OfficerListAdapter.getView looks
 * them up only when it inflates a row.
 */
package com.belleria.war2victory.game.ui.tilemenu;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder
{
  ImageView avatar;
  TextView nameView;
  TextView titleView;
  TextView levelView;
  ImageView actionIcon;
  ImageView selectIcon;
  final OfficerListAdapter adapter;
  
  ViewHolder(OfficerListAdapter adapter)
  {
    this.adapter = adapter;
  }
}
