/*
 * Handles the reply to a user-info request. It hides the loading indicator, then shows a new
 * message dialog that formats the stored account name, the server name and the reply's server
 * count into one string.
 */
package com.belleria.war2victory.game.ui.settings;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.AccountData;
import com.belleria.war2victory.data.net.MessageListener;
import com.belleria.war2victory.data.net.NetMessage;
import com.belleria.war2victory.data.net.login.ServerListPacket;
import com.belleria.war2victory.game.ui.dialog.DialogHelper;
import com.belleria.war2victory.game.ui.dialog.MessageDialog;

/**
 * 用户信息：帐号、所在服务器与服务器数 (登录服务器 2)
 */
final class UserInfoCallback implements MessageListener {
	final SettingsView view;

	UserInfoCallback(final SettingsView view) {
		this.view = view;
	}

	@Override
	public final void onMessage(final NetMessage message) {
		GameActivity.instance.hideLoading();
		// The reply must be a ServerListPacket for the cast to hold; the account and server names
		// come from AccountData, not from the message.
		DialogHelper.show(new MessageDialog(this.view.getContext(), this.view.getContext().getString(
				StringIds.settings_user_info, AccountData.userName, AccountData.serverName,
				((ServerListPacket) message).serverCount)));
	}
}
