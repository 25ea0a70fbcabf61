/*
 * Forwards the click to the settings view's showAbout.
 */
package com.belleria.war2victory.game.ui.settings;

import android.view.View;

/**
 * 客服：关于 (名字与版本)
 */
final class ServiceClickListener implements View.OnClickListener {
	final SettingsView view;

	ServiceClickListener(final SettingsView view) {
		this.view = view;
	}

	@Override
	public final void onClick(final View v) {
		this.view.showAbout();
	}
}
