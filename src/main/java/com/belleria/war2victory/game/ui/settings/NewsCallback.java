/*
 * Handles the news reply by hiding the loading indicator and showing the packet's content in a
 * message dialog. The message is cast to NewsPacket, so only news replies may reach it.
 */
package com.belleria.war2victory.game.ui.settings;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.MessageListener;
import com.belleria.war2victory.data.net.NetMessage;
import com.belleria.war2victory.data.net.news.NewsPacket;
import com.belleria.war2victory.game.ui.dialog.DialogHelper;
import com.belleria.war2victory.game.ui.dialog.MessageDialog;

/**
 * 公告 (13001) 的回应：显示最新的一条
 */
final class NewsCallback implements MessageListener {
	final SettingsView view;

	NewsCallback(final SettingsView view) {
		this.view = view;
	}

	@Override
	public final void onMessage(final NetMessage message) {
		GameActivity.instance.hideLoading();
		DialogHelper.show(new MessageDialog(this.view.getContext(), ((NewsPacket) message).content));
	}
}
