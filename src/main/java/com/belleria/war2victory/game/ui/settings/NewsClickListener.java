/*
 * Forwards the click to the settings view, which makes the news request itself.
 */
package com.belleria.war2victory.game.ui.settings;

import android.view.View;

/**
 * 查看公告
 */
final class NewsClickListener implements View.OnClickListener {
	final SettingsView view;

	NewsClickListener(final SettingsView view) {
		this.view = view;
	}

	@Override
	public final void onClick(final View v) {
		this.view.requestNewsList();
	}
}
