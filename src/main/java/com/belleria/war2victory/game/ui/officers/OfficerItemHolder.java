/*
 * View holder for one officer row. It keeps a reference to its adapter and the row's widgets,
 * including two partner name-and-icon pairs. The widget fields start null and must be assigned
 * before the row is drawn.
 */
package com.belleria.war2victory.game.ui.officers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 武将列表一行的视图
 */
final class OfficerItemHolder {
	final OfficerListAdapter adapter;
	View background;
	TextView name;
	ImageView portrait;
	ImageView rankIcon;
	TextView typeName;
	TextView level;
	TextView defense;
	TextView attack;
	TextView intel;
	View partnerRow;
	ImageView partnerIcon;
	TextView partnerName;
	ImageView secondIcon;
	TextView secondName;

	OfficerItemHolder(OfficerListAdapter adapter) {
		this.adapter = adapter;
	}
}
