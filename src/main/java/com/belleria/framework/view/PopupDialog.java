/*
 * Builds a vertical list box at least a DialogPosition fraction of the screen wide, with optional
 * title, header and message lines above a list. Callers set text and an adapter, then put the view
 * from build into their own layout. The context comes from GameActivity.instance, so that activity
 * must exist before construction. notifyDataChanged expects a BaseAdapter set through setAdapter.
 */
package com.belleria.framework.view;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.util.ScreenSize;

/**
 * 列表框：可选的标题、表头与说明文字，其下是列表。面板和页面把它的视图放进自己的布局
 */
public final class PopupDialog {
	private final LinearLayout view;
	private final TextView titleView;
	private final TextView headerView;
	private final TextView messageView;
	private final ListView listView;

	public PopupDialog(DialogPosition position) {
		final GameActivity context = GameActivity.instance;
		view = new LinearLayout(context);
		view.setOrientation(LinearLayout.VERTICAL);
		// Screen width times the ratio, truncated: 1280 px at MIDDLE gives 768.
		view.setMinimumWidth((int) (ScreenSize.width * position.widthRatio));
		// The three text lines are added in this order and start hidden, so each one appears only
		// after its setter runs.
		titleView = addText(0xFFF4D03F, 20);
		headerView = addText(0xFFE0E0E0, 16);
		messageView = addText(0xFFE0E0E0, 16);
		listView = new ListView(context);
		// Zero height with weight 1 gives the list the space that the visible text lines leave.
		view.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
	}

	public static PopupDialog create(DialogPosition position) {
		return new PopupDialog(position);
	}

	private TextView addText(int color, int size) {
		final TextView text = new TextView(view.getContext());
		text.setTextColor(color);
		text.setTextSize(size);
		text.setVisibility(View.GONE);
		view.addView(text);
		return text;
	}

	private static void setText(TextView text, CharSequence value) {
		text.setText(value);
		// Switching from GONE is what lets an unset line take no space at all.
		text.setVisibility(View.VISIBLE);
	}

	public void setTitle(int resId) {
		setText(titleView, view.getContext().getText(resId));
	}

	public void setHeader(int resId) {
		setText(headerView, view.getContext().getText(resId));
	}

	public void setMessage(String message) {
		setText(messageView, message);
	}

	public void setAdapter(ListAdapter adapter) {
		listView.setAdapter(adapter);
	}

	public ListView getListView() {
		return listView;
	}

	/** 设置完成后返回视图 */
	public View build() {
		return view;
	}

	public View getView() {
		return view;
	}

	/** 数据改变后重绘列表; 面板不在屏幕上时也在下次显示时重排 */
	public void notifyDataChanged() {
		((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
		listView.requestLayout();
	}
}
