/*
 * Supplies a paged list with its total item count and with views by absolute position, not by
 * position within the page.
 */
package com.belleria.framework.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * 分页列表的数据: 项数与第 position 项的视图 (position 为全表的序号)
 */
public interface PagedListAdapter {
	int getItemCount();

	View getItemView(int position, View convertView, ViewGroup parent);
}
