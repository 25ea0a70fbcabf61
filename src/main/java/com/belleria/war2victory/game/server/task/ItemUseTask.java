package com.belleria.war2victory.game.server.task;

import com.belleria.war2victory.data.message.DataCenter;
import com.belleria.war2victory.data.message.NetMessage;
import com.belleria.war2victory.data.message.item.ItemUseMessage;
import com.belleria.war2victory.game.ui.popup.BasePopup;

public final class ItemUseTask extends NetTask {
	private final long playerId;

	public ItemUseTask(final long playerId) {
		this.playerId = playerId;
		init();
	}

	@Override
	public final void sendRequest() {
		((ItemUseMessage) DataCenter.getInstance().getMessage(14005)).setId(playerId);
		DataCenter.getInstance().send(false, this, new int[] { 14005 });
	}

	@Override
	public final void handleResponse(NetMessage msg) {
		switch (msg.id) {
		// 14001 is requested only after the 14005 reply. Loading is hidden once that refetch
		// arrives.
		case 14001: {
			BasePopup.refreshOpen();
			activity.hideLoading();
			break;
		}
		case 14005: {
			DataCenter.getInstance().send(false, this, new int[] { 14001 });
			break;
		}
		default: {
			break;
		}
		}
	}

	@Override
	public final void reload() {
		activity.showLoading();
		sendRequest();
	}
}
