/*
 * Builds a vertical layout in code: the tips text first, then one line per item, then an OK button
 * whose click dismisses the current dialog through DialogHelper. The finished layout goes to
 * PopupDialog by assigning contentView at the end of the constructor.
 */
package com.belleria.war2victory.layout.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.ui.dialog.DialogHelper;
import com.belleria.war2victory.game.ui.dialog.PopupDialog;
import com.belleria.war2victory.game.ui.timebar.SelectableItem;

import java.util.ArrayList;

/**
 * 结果对话框: 说明文字, 每项的名字与剩余时间 (已停的标出), 确定按钮
 */
public final class ItemResultDialog extends PopupDialog implements View.OnClickListener {

	public ItemResultDialog(Context context, ArrayList<SelectableItem> items, String tips) {
		final LinearLayout view = new LinearLayout(context);
		view.setOrientation(LinearLayout.VERTICAL);
		view.setBackgroundColor(0xFF1B2631);
		view.setPadding(16, 16, 16, 16);
		view.addView(text(context, tips));
		for (final SelectableItem item : items) {
			// Each line is the item name, two spaces, then either the stopped label or the
			// time-left string formatted with leftTime and totalTime. An empty list leaves only
			// the tips and the button.
			view.addView(text(context, item.name + "  " + (item.stopped ? context.getString(StringIds.item_stopped)
					: context.getString(StringIds.item_time_left, item.leftTime, item.totalTime))));
		}
		final Button ok = new Button(context);
		ok.setId(ViewIds.item_result_ok);
		ok.setText(StringIds.ok);
		ok.setOnClickListener(this);
		view.addView(ok);
		contentView = view;
	}

	private static TextView text(Context context, String value) {
		final TextView text = new TextView(context);
		text.setTextColor(0xFFFFFFFF);
		text.setText(value);
		return text;
	}

	@Override
	public void onClick(View v) {
		DialogHelper.dismissDialog();
	}
}
