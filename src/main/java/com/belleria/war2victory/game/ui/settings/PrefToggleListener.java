/*
 * One listener per map option, keyed by that option's preference name.
 */
package com.belleria.war2victory.game.ui.settings;

import android.widget.CompoundButton;

/**
 * 地图显示选项：存在 "setting" 的 key 下，并记下设置改变了 (隐藏时推给世界地图)
 */
final class PrefToggleListener implements CompoundButton.OnCheckedChangeListener {
	final SettingsView view;
	final String key;

	PrefToggleListener(final SettingsView view, final String key) {
		this.view = view;
		this.key = key;
	}

	@Override
	public final void onCheckedChanged(final CompoundButton button, final boolean checked) {
		// commit stores the value at once on the calling thread, before the changed flag is
		// raised.
		this.view.prefs.edit().putBoolean(this.key, checked).commit();
		this.view.settingsChanged = true;
	}
}
