/*
 * Builds a vertical box holding a title, a one-page list and a previous/next bar with a page
 * label, and serves the wrapped adapter's items ten at a time. The click handler and the inner
 * list's adapter share the current page index, and the adapter maps a row to page*PAGE_SIZE+row.
 * Rows appear only after setup is called on listView. setTotalCount drives the page label and the
 * last page a click may reach.
 */
package com.belleria.framework.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belleria.war2victory.ViewIds;

/**
 * 分页列表: 标题, 一页的列表, 上一页/下一页与页码
 */
public final class PagedListView implements View.OnClickListener {
	/** 每页项数 */
	public static final int PAGE_SIZE = 10;

	public final PageList listView;
	private final PagedListAdapter adapter;
	private final LinearLayout view;
	private final TextView titleView;
	private final TextView pageView;
	/**
	 * Zero-based page index; the label shows it plus one.
	 */
	private int page;
	/**
	 * Only used to count pages; the rows on a page are counted from adapter.getItemCount.
	 */
	private int totalCount;

	public PagedListView(Context context, PagedListAdapter adapter) {
		this.adapter = adapter;
		view = new LinearLayout(context);
		view.setOrientation(LinearLayout.VERTICAL);
		titleView = new TextView(context);
		titleView.setTextColor(0xFFF4D03F);
		view.addView(titleView);
		listView = new PageList(context);
		// Zero height with weight 1 gives the list whatever height the title and the bar leave.
		view.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
		final LinearLayout bar = new LinearLayout(context);
		bar.addView(button(context, ViewIds.paged_prev, "<"));
		pageView = new TextView(context);
		pageView.setTextColor(0xFFFFFFFF);
		bar.addView(pageView);
		bar.addView(button(context, ViewIds.paged_next, ">"));
		view.addView(bar);
	}

	private Button button(Context context, int id, String text) {
		final Button button = new Button(context);
		button.setId(id);
		button.setText(text);
		button.setOnClickListener(this);
		return button;
	}

	public void setTitle(int resId) {
		titleView.setText(resId);
	}

	public void setTotalCount(int count) {
		totalCount = count;
		notifyDataChanged();
	}

	private int pageCount() {
		// Ceiling division with a floor of 1: 0 items give 1 page, 10 give 1, and 11 give 2.
		return Math.max(1, (totalCount + PAGE_SIZE - 1) / PAGE_SIZE);
	}

	public View build() {
		return view;
	}

	/** 回到第一页 */
	public void reset() {
		page = 0;
		notifyDataChanged();
	}

	public void notifyDataChanged() {
		pageView.setText((page + 1) + "/" + pageCount());
		// Before setup the list has no adapter, so only the label changes.
		if (listView.getAdapter() != null) {
			((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {
		// Any click that is not from the next button counts as previous.
		final int next = page + (v.getId() == ViewIds.paged_next ? 1 : -1);
		// Out-of-range moves are ignored, so previous on page 0 or next on the last page does
		// nothing.
		if (next >= 0 && next < pageCount()) {
			page = next;
			notifyDataChanged();
		}
	}

	/** 一页的列表 */
	public final class PageList extends ListView {
		PageList(Context context) {
			super(context);
		}

		/** 接上分页的数据 */
		public void setup() {
			setAdapter(new BaseAdapter() {
				@Override
				public int getCount() {
					// Rows on this page, kept between 0 and PAGE_SIZE. With 23 items on page 2
					// this gives min(10, 23-20) = 3.
					return Math.max(0, Math.min(PAGE_SIZE, adapter.getItemCount() - page * PAGE_SIZE));
				}

				@Override
				public Object getItem(int position) {
					return page * PAGE_SIZE + position;
				}

				@Override
				public long getItemId(int position) {
					return page * PAGE_SIZE + position;
				}

				@Override
				public View getView(int position, View convertView, ViewGroup parent) {
					// The absolute position goes to the wrapped adapter, so it never needs to know
					// about pages.
					return adapter.getItemView(page * PAGE_SIZE + position, convertView, parent);
				}
			});
		}
	}
}
