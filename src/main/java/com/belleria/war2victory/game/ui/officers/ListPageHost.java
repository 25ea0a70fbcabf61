/*
 * Paged dialog over the groups in the 11001 packet. createBody counts the pages and builds a list
 * backed by PagedRecordAdapter. The "<" and ">" buttons route to this onClick, and refresh
 * recounts the pages, reloads the adapter and notifies the list.
 */
package com.belleria.war2victory.game.ui.officers;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.belleria.framework.view.DialogPosition;
import com.belleria.framework.view.PopupDialog;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.model.OfficerRecords;
import com.belleria.war2victory.game.ui.popup.BaseDialog;

/**
 * 武将记录页 (11001): 每页十条, 上一页/下一页; 点一条打开详情
 */
public final class ListPageHost extends BaseDialog implements View.OnClickListener {
	/**
	 * Taken at construction; later counts read this same object's groups.
	 */
	OfficerRecords data = (OfficerRecords) DataCenter.getInstance().getPacket(11001);
	/**
	 * Zero-based index of the current page.
	 */
	int pageIndex;
	int pageCount;
	private PopupDialog list;
	private PagedRecordAdapter adapter;

	public ListPageHost(Context context) {
		super(context, StringIds.officer_records);
	}

	@Override
	public View createBody() {
		countPages();
		adapter = new PagedRecordAdapter(this);
		list = new PopupDialog(DialogPosition.LARGE);
		list.setAdapter(adapter);
		return list.build();
	}

	@Override
	public View createButtonBar() {
		final LinearLayout bar = new LinearLayout(context);
		bar.addView(button(ViewIds.record_prev, "<"));
		bar.addView(button(ViewIds.record_next, ">"));
		return bar;
	}

	private Button button(int id, String text) {
		final Button button = new Button(context);
		button.setId(id);
		button.setText(text);
		button.setOnClickListener(this);
		return button;
	}

	private void countPages() {
		// Ceiling division by ten: 0 groups give 0 pages, 10 give 1 and 11 give 2.
		pageCount = (data.groups.size() + 9) / 10;
		// Clamps the index into range. With 0 pages, min gives -1 and max brings it back to 0.
		pageIndex = Math.max(0, Math.min(pageIndex, pageCount - 1));
	}

	@Override
	public void refresh() {
		countPages();
		// Needs createBody to have run, because the adapter and list are created there.
		adapter.reload();
		list.notifyDataChanged();
	}

	@Override
	public void onClick(View v) {
		// The next button adds one and any other id subtracts one. Moves out of range are ignored,
		// so "<" on the first page does nothing.
		final int next = pageIndex + (v.getId() == ViewIds.record_next ? 1 : -1);
		if (next >= 0 && next < pageCount) {
			pageIndex = next;
			refresh();
		}
	}
}
