/*
 * Shows the login notice from AccountData in a message dialog. It sends no request, so it shows
 * whatever AccountData.notice currently holds.
 */
package com.belleria.war2victory.game.ui.settings;

import android.view.View;

import com.belleria.war2victory.data.net.AccountData;
import com.belleria.war2victory.game.ui.dialog.DialogHelper;
import com.belleria.war2victory.game.ui.dialog.MessageDialog;

/**
 * 显示登录公告
 */
final class NoticeClickListener implements View.OnClickListener {
	final SettingsView view;

	NoticeClickListener(final SettingsView view) {
		this.view = view;
	}

	@Override
	public final void onClick(final View v) {
		DialogHelper.show(new MessageDialog(this.view.getContext(), AccountData.notice));
	}
}
