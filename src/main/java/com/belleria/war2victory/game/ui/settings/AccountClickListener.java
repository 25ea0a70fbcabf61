/*
 * Builds an account binding panel for the running activity and its game controller, then attaches
 * a LoginHandler tied to that panel and activity. The panel receives null as its third argument.
 */
package com.belleria.war2victory.game.ui.settings;

import android.view.View;

import com.belleria.sdk.login.callback.LoginHandler;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.ui.AccountBindingPanel;

/**
 * 帐号登录：打开邮箱登录面板，登录成功后切换到该帐号
 */
final class AccountClickListener implements View.OnClickListener {
	final SettingsView view;

	AccountClickListener(final SettingsView view) {
		this.view = view;
	}

	@Override
	public final void onClick(final View v) {
		final AccountBindingPanel panel = new AccountBindingPanel(GameActivity.instance,
				GameActivity.instance.getGameController(), null);
		panel.setLoginHandler(new LoginHandler(panel, GameActivity.instance));
	}
}
