/*
 * Shows the game's name and version in a message dialog.
 */
package com.belleria.war2victory.game.ui.about;

import com.belleria.war2victory.AppInfo;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.ui.dialog.DialogHelper;
import com.belleria.war2victory.game.ui.dialog.MessageDialog;
import com.belleria.war2victory.game.ui.settings.SettingsView;

/**
 * 关于：游戏名字与版本
 */
public final class AboutDialog extends MessageDialog {

	public AboutDialog(final SettingsView view) {
		// The settings_about format gets three arguments in order: the app name, the version name
		// and the version code.
		super(view.getContext(), view.getContext().getString(StringIds.settings_about,
				view.getContext().getString(StringIds.app_name), AppInfo.versionName, AppInfo.versionCode));
	}

	public void show() {
		DialogHelper.show(this);
	}
}
