/*
 * Volume switch listener that saves the new state to the game_settings preferences and stops the
 * shared SoundPlayer. It then resumes the player when the box is checked or pauses it when
 * unchecked.
 */
package com.belleria.war2victory.game.ui.settings;

import android.widget.CompoundButton;

import com.belleria.war2victory.util.SoundPlayer;

@SuppressWarnings("synthetic-access")
final class VolumeCheckListener implements CompoundButton.OnCheckedChangeListener{

	VolumeCheckListener(final SettingsView owner) {
		this.owner = owner;
    }

	@Override
	@SuppressWarnings("synthetic-access")
    public final void onCheckedChanged(final CompoundButton button, final boolean checked) {
       SettingsView.saveVolumeSetting(checked);
       // stop is called on both paths, before either resume or pause.
       SoundPlayer.getInstance().stop();
       if(checked) {
    	   SoundPlayer.getInstance().resume();
       }
	   else {
		   	SoundPlayer.getInstance().pause();
       }
    }

	private final SettingsView owner;
}
