/*
 * Checkbox listener that turns sound effects on or off in the shared SoundConfig flag and writes
 * the new value at once to the settings view's "setting" preferences under key "7".
 */
package com.belleria.war2victory.game.ui.settings;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.belleria.war2victory.sound.SoundConfig;

@SuppressWarnings("synthetic-access")
final class EffectCheckListener implements CompoundButton.OnCheckedChangeListener{
	EffectCheckListener(final SettingsView owner) {
		this.owner = owner;
    }

	@Override
	@SuppressWarnings("synthetic-access")
    public final void onCheckedChanged(final CompoundButton button, final boolean checked) {
       SoundConfig.effectEnabled = checked;
       final SharedPreferences.Editor editor =
    	   this.owner.prefs.edit();
       // This is SettingsView.prefs, not the "game_settings" file used by saveEffectSetting and
       // isEffectOn, so the two effect switches are stored apart.
       editor.putBoolean("7", SoundConfig.effectEnabled);
       editor.commit();
    }

	private final SettingsView owner;
}
