/*
 * On every toggle, passes the new checked state straight to SettingsView's static
 * saveEffectSetting.
 */
package com.belleria.war2victory.game.ui.settings;

import android.widget.CompoundButton;

/**
 * 保存音效设置
 */
final class SoundEffectCheckListener implements CompoundButton.OnCheckedChangeListener {
	final SettingsView view;

	SoundEffectCheckListener(final SettingsView view) {
		this.view = view;
	}

	@Override
	public final void onCheckedChanged(final CompoundButton button, final boolean checked) {
		SettingsView.saveEffectSetting(checked);
	}
}
