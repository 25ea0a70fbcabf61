/*
 * Forwards the click to the settings view, which makes the server list request itself.
 */
package com.belleria.war2victory.game.ui.settings;

import android.view.View;

/**
 * 查看服务器列表
 */
final class ServerClickListener implements View.OnClickListener {
	final SettingsView view;

	ServerClickListener(final SettingsView view) {
		this.view = view;
	}

	@Override
	public final void onClick(final View v) {
		this.view.requestServerList();
	}
}
