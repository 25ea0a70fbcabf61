/*
 * Click handler that only calls requestUserInfo on the settings view; sending and reply handling
 * live outside this class.
 */
package com.belleria.war2victory.game.ui.settings;

import android.view.View;

/**
 * 查看用户信息
 */
final class UserInfoClickListener implements View.OnClickListener {
	final SettingsView view;

	UserInfoClickListener(final SettingsView view) {
		this.view = view;
	}

	@Override
	public final void onClick(final View v) {
		this.view.requestUserInfo();
	}
}
