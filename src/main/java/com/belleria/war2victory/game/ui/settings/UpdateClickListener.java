/*
 * Forwards the click to the settings view's showUpdateDialog.
 */
package com.belleria.war2victory.game.ui.settings;

import android.view.View;

/**
 * 检查更新
 */
final class UpdateClickListener implements View.OnClickListener {
	final SettingsView view;

	UpdateClickListener(final SettingsView view) {
		this.view = view;
	}

	@Override
	public final void onClick(final View v) {
		this.view.showUpdateDialog();
	}
}
