/*
 * Coordinate label that stays hidden until the first update. update shows the view-centre cell,
 * for example col 5 and row 7 as "[5,7]", and makes the label visible.
 */
package com.belleria.war2victory.game.ui.mainui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/** 主界面的小地图: 世界地图视图中心的坐标 */
public final class MiniMap extends TextView {

	public MiniMap(Context context) {
		super(context);
		setTextColor(0xFFFFFFFF);
		setBackgroundColor(0x99000000);
		setVisibility(View.GONE);
	}

	/** 选中的格, 视图中心的格, 地图的宽与高 */
	public void update(int focusCol, int focusRow, int col, int row, int width, int height) {
		setText("[" + col + "," + row + "]");
		setVisibility(View.VISIBLE);
	}
}
