/*
 * A confirm dialog for quitting. show hands it to DialogHelper, and confirming calls the game
 * controller's logout through the static activity instance.
 */
package com.belleria.war2victory.game.ui.settings;

import android.content.Context;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.dialog.BaseDialog;
import com.belleria.war2victory.game.ui.dialog.DialogHelper;

/**
 * 确认退出：确定时注销并离开游戏
 */
final class ExitDialog extends BaseDialog {
	final SettingsView view;

	ExitDialog(final Context context, final SettingsView view) {
		super(context, StringIds.settings_exit_confirm);
		this.view = view;
	}

	void show() {
		DialogHelper.show(this);
	}

	@Override
	public void onConfirm() {
		GameActivity.instance.getGameController().logout();
	}
}
