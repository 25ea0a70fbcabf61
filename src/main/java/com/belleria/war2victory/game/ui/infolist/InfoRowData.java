/*
 * Holder for one info row: the list of items the row shows, plus the row's child views, which code
 * in this package assigns and reads directly.
 */
package com.belleria.war2victory.game.ui.infolist;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 情报行的视图 (InfoRows.inflateRow 填入) 与这些行所显示的情报表
 */
public final class InfoRowData
{
	/** 情报表 (InfoItem) */
	public List items;

	/**
	 * The view fields start null and must be assigned before the row is drawn.
	 */
	ImageView icon;
	TextView nameText;
	TextView valueText;
	ImageView badgeIcon;
	TextView ownerName;
	TextView coordText;
	TextView footerText;
	LinearLayout extraPanel;
	LinearLayout ownerPanel;
}
