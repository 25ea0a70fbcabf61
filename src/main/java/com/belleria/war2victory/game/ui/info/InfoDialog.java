/*
 * Notice dialog showing a title, text and extra text. For a notice that is not forced, a checked
 * box saves today's day of month in the "setting" preferences under "10" on confirm. Confirm then
 * closes the dialog and calls the listener.
 */
package com.belleria.war2victory.game.ui.info;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.ui.dialog.DialogHelper;
import com.belleria.war2victory.game.ui.dialog.PopupDialog;

import java.util.Calendar;

/**
 * 公告信息界面。非强制的公告可选“今天不再显示”，日期（月中的日）记在 "setting" 的 "10" 中
 */
public final class InfoDialog extends PopupDialog implements View.OnClickListener {
	private final Context context;
	private final CheckBox skipToday;
	private final InfoDialogListener listener;

	/**
	 * @param forced 强制显示的公告，没有“今天不再显示”
	 */
	public InfoDialog(Context context, boolean forced, String title, String text, String extra,
			InfoDialogListener listener) {
		this.context = context;
		this.listener = listener;
		contentView = View.inflate(context, LayoutIds.info_notice, null);
		((TextView) contentView.findViewById(ViewIds.info_title)).setText(title);
		((TextView) contentView.findViewById(ViewIds.info_text)).setText(text);
		((TextView) contentView.findViewById(ViewIds.info_extra)).setText(extra);
		skipToday = (CheckBox) contentView.findViewById(ViewIds.info_skip_today);
		// Forced notices hide the box, which onClick checks before saving.
		skipToday.setVisibility(forced ? View.GONE : View.VISIBLE);
		contentView.findViewById(ViewIds.info_confirm).setOnClickListener(this);
	}

	public void show() {
		DialogHelper.show(this);
	}

	@Override
	public void onClick(View view) {
		// Checking visibility too means a forced notice never saves a date, even if the box state
		// were checked.
		if (skipToday.getVisibility() == View.VISIBLE && skipToday.isChecked()) {
			// Only the day of month is saved, for example 14 on the 14th; commit writes it before
			// the dialog closes.
			context.getSharedPreferences("setting", Context.MODE_PRIVATE).edit()
					.putInt("10", Calendar.getInstance().get(Calendar.DAY_OF_MONTH)).commit();
		}
		// Closing first lets a dialog shown by the listener sit on top.
		DialogHelper.dismissDialog();
		listener.onConfirm();
	}
}
