/*
 * Handles the server list reply: it always hides the loading indicator, but opens ServerListPanel
 * on the settings view only when the reply lists at least one server. With zero servers, nothing
 * further appears.
 */
package com.belleria.war2victory.game.ui.settings;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.MessageListener;
import com.belleria.war2victory.data.net.NetMessage;
import com.belleria.war2victory.data.net.login.ServerListPacket;
import com.belleria.war2victory.layout.panel.ServerListPanel;

/**
 * 服务器列表 (登录服务器 2) 的回应：打开服务器列表面板，点一行切换到该服务器
 */
final class ServerListCallback implements MessageListener {
	final SettingsView view;

	ServerListCallback(final SettingsView view) {
		this.view = view;
	}

	@Override
	public final void onMessage(final NetMessage message) {
		GameActivity.instance.hideLoading();
		if (((ServerListPacket) message).serverCount > 0) {
			new ServerListPanel(this.view).show();
		}
	}
}
