/*
 * Holder for one record row, keeping the row title, the member-name views and the owning adapter.
 */
package com.belleria.war2victory.game.ui.officers;

import android.widget.TextView;

/**
 * 记录列表一行的视图
 */
final class RecordHolder {
	final PagedRecordAdapter adapter;
	TextView title;
	TextView[] memberNames;

	RecordHolder(PagedRecordAdapter adapter) {
		this.adapter = adapter;
	}
}
