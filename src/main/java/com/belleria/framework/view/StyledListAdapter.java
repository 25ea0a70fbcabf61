/*
 * Base adapter that takes each row view from getItemView and paints its background by row parity
 * from a ListStyle.
 */
package com.belleria.framework.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 按样式给行上底色的列表适配器: 子类只做行的视图
 */
public abstract class StyledListAdapter extends BaseAdapter {
	private final ListStyle style;

	public StyledListAdapter(ListStyle style) {
		this.style = style;
	}

	/** 该行的视图, convertView 可复用 */
	public abstract View getItemView(int index, View convertView);

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		final View view = getItemView(position, convertView);
		// The colour is set on every call, so a recycled view never keeps its previous row's
		// stripe. Position 0 counts as even.
		view.setBackgroundColor(position % 2 == 0 ? style.evenColor : style.oddColor);
		return view;
	}
}
