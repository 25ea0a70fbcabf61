/*
 * Eighth main button, which opens a new SettingsView on each tap, with no data request.
 */
package com.belleria.war2victory.game.ui.mainui.buttons;

import android.content.Context;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.ui.mainui.button.MainUiButton;
import com.belleria.war2victory.game.ui.settings.SettingsView;

/**
 * 主界面的第八个按钮：设置（SettingsView）
 */
public final class SettingsMainButton extends MainUiButton {

	public SettingsMainButton(Context context) {
		super(context, 0);
		setLabelRes(StringIds.settings_title);
		setIconRes(DrawableIds.main_eighth);
	}

	@Override
	public void onClick() {
		// Built from the button's context, with no data request first.
		new SettingsView(getContext()).showPanel();
	}
}
