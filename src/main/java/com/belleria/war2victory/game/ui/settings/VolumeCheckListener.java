package com.belleria.war2victory.game.ui.settings;

import android.widget.CompoundButton;

import com.belleria.war2victory.audio.SoundManager;

@SuppressWarnings("synthetic-access")
final class VolumeCheckListener implements CompoundButton.OnCheckedChangeListener{

	VolumeCheckListener(final SettingsView owner) {
		this.owner = owner;
    }

	@Override
	@SuppressWarnings("synthetic-access")
    public final void onCheckedChanged(final CompoundButton compoundbutton, final boolean checked) {
       // Stores the choice first. Playback is stopped in both cases, then resumed when checked or
       // paused when unchecked.
       SettingsView.saveVolumeSetting(checked);
       SoundManager.getInstance().stop();
       if(checked) {
    	   SoundManager.getInstance().resume();
       }
	   else {
		   	SoundManager.getInstance().pause();
       }
    }

	private final SettingsView owner;
}
