/*
 * Handles the gift list reply: it hides the loading indicator, then shows a message dialog with
 * one gift name per line, or the no-gifts string when the list is empty.
 */
package com.belleria.war2victory.game.ui.settings;

import android.text.TextUtils;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.MessageListener;
import com.belleria.war2victory.data.net.NetMessage;
import com.belleria.war2victory.data.net.item.GiftListPacket;
import com.belleria.war2victory.game.ui.dialog.DialogHelper;
import com.belleria.war2victory.game.ui.dialog.MessageDialog;

/**
 * 礼包 (9006) 的回应：列出礼包，没有时说明
 */
final class GiftListCallback implements MessageListener {
	final SettingsView view;

	GiftListCallback(final SettingsView view) {
		this.view = view;
	}

	@Override
	public final void onMessage(final NetMessage message) {
		GameActivity.instance.hideLoading();
		final GiftListPacket gifts = (GiftListPacket) message;
		// Example: names A and B give the text "A", a newline, then "B".
		DialogHelper.show(new MessageDialog(this.view.getContext(), gifts.names.isEmpty()
				? this.view.getContext().getString(StringIds.settings_no_gifts) : TextUtils.join("\n", gifts.names)));
	}
}
