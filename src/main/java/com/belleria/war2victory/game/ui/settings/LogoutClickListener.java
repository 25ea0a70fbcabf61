/*
 * Does not log out itself; it asks the settings view to show its exit dialog.
 */
package com.belleria.war2victory.game.ui.settings;

import android.view.View;

/**
 * 注销账号：先确认
 */
final class LogoutClickListener implements View.OnClickListener {
	final SettingsView view;

	LogoutClickListener(final SettingsView view) {
		this.view = view;
	}

	@Override
	public final void onClick(final View v) {
		this.view.showExitDialog();
	}
}
