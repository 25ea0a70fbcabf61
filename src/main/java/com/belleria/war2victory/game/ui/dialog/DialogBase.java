/*
 * Dialog assembled in getView: an optional title, then contentView, then one row of the buttons'
 * views. Subclasses must set contentView and fill buttons before DialogHelper shows it.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belleria.war2victory.DrawableIds;

import java.util.ArrayList;

/** 带标题与一排按钮的对话框: 子类设置 contentView, 把按钮加入 buttons */
public class DialogBase extends PopupDialog {
	protected ArrayList<DialogButton> buttons;
	private String title;

	public final void setTitle(String title) {
		this.title = title;
	}

	/** 标题, 内容, 按钮 */
	@Override
	View getView() {
		final Context context = contentView.getContext();
		final LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundResource(DrawableIds.dialog_bg);
		// With no title set, no title view is added and the content sits at the top.
		if (title != null) {
			final TextView titleView = new TextView(context);
			titleView.setText(title);
			titleView.setTextColor(0xFFFFFFFF);
			layout.addView(titleView);
		}
		layout.addView(contentView);
		final LinearLayout row = new LinearLayout(context);
		// Buttons appear left to right in list order; an empty list leaves an empty row.
		for (final DialogButton button : buttons) {
			row.addView(button.button);
		}
		layout.addView(row);
		return layout;
	}
}
