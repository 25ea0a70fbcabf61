/*
 * Message dialog whose text is the content of news packet 13001, read from the data center when
 * the dialog is built, so that packet must already be loaded. The confirm button gets a
 * CloseClickListener for this dialog, show goes through DialogHelper, and a lost session only
 * raises a tip on the main interface.
 */
package com.belleria.war2victory.game.ui.settings;

import android.content.Context;

import com.belleria.sdk.login.LoginGuard;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.news.NewsPacket;
import com.belleria.war2victory.game.ui.dialog.DialogHelper;
import com.belleria.war2victory.game.ui.dialog.MessageDialog;
import com.belleria.war2victory.game.ui.mainui.MainInterface;

/**
 * 更新：显示公告 (13001) 的文字；确定关闭对话框和所有面板
 */
final class UpdateDialog extends MessageDialog implements PanelOwner, LoginGuard.Guarded, LoginGuard.SessionListener {
	final SettingsView view;

	UpdateDialog(final Context context, final SettingsView view) {
		super(context, ((NewsPacket) DataCenter.getInstance().getData(13001)).content);
		this.view = view;
		this.confirmButton.setOnClickListener(new CloseClickListener(this));
	}

	@Override
	public void show() {
		DialogHelper.show(this);
	}

	@Override
	public void onSessionLost() {
		MainInterface.getInstance().tipView.show(StringIds.settings_session_lost);
	}
}
