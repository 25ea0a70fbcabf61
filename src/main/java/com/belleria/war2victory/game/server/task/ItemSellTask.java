/*
 * Sells one item by id through packet 14006. The sale reply starts a request for 14001, and the
 * 14001 reply resumes the current popup and hides loading, which ends the chain.
 */
package com.belleria.war2victory.game.server.task;

import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.NetMessage;
import com.belleria.war2victory.data.net.item.ItemSellMessage;
import com.belleria.war2victory.game.ui.popup.BasePopup;

public final class ItemSellTask extends NetTask {
	private final long itemId;

	public ItemSellTask(final long itemId) {
		this.itemId = itemId;
		init();
	}

	@Override
	public final void sendRequest() {
		((ItemSellMessage) DataCenter.getInstance().getPacket(14006)).setId(itemId);
		DataCenter.getInstance().request(false, this, new int[] { 14006 });
	}

	@Override
	public final void handleResponse(NetMessage msg) {
		switch (msg.type) {
		case 14001: {
			BasePopup.resumeCurrent();
			activity.hideLoading();
			break;
		}
		case 14006: {
			DataCenter.getInstance().request(false, this, new int[] { 14001 });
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
