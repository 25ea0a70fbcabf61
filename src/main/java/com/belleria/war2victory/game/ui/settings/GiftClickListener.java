/*
 * Forwards the click to the settings view, which makes the gift list request itself.
 */
package com.belleria.war2victory.game.ui.settings;

import android.view.View;

/**
 * 查看礼包
 */
final class GiftClickListener implements View.OnClickListener {
	final SettingsView view;

	GiftClickListener(final SettingsView view) {
		this.view = view;
	}

	@Override
	public final void onClick(final View v) {
		this.view.requestGiftList();
	}
}
