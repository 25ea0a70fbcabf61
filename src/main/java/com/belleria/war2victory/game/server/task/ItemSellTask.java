package com.belleria.war2victory.game.server.task;

import com.belleria.war2victory.data.message.DataCenter;
import com.belleria.war2victory.data.message.NetMessage;
import com.belleria.war2victory.data.message.item.ItemSellMessage;
import com.belleria.war2victory.game.ui.popup.BasePopup;

public final class ItemSellTask extends NetTask {
	private final long heroId;

	public ItemSellTask(final long heroId) {
		this.heroId = heroId;
		init();
	}

	@Override
	public final void sendRequest() {
		((ItemSellMessage) DataCenter.getInstance().getMessage(14006)).setId(heroId);
		DataCenter.getInstance().send(false, this, new int[] { 14006 });
	}

	@Override
	public final void handleResponse(NetMessage msg) {
		switch (msg.id) {
		// 14001 is requested only after the 14006 reply. Loading is hidden once that refetch
		// arrives.
		case 14001: {
			BasePopup.refreshOpen();
			activity.hideLoading();
			break;
		}
		case 14006: {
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
