/*
 * Dismisses one hero by id with message 5018. The 5018 reply starts a follow-up request for 5016,
 * and the 5016 answer hides loading and resumes the current popup.
 */
package com.belleria.war2victory.game.server.task;

import com.belleria.war2victory.data.net.NetMessage;
import com.belleria.war2victory.data.net.world.HeroDismissMessage;
import com.belleria.war2victory.game.ui.popup.BasePopup;

public final class HeroDismissTask extends NetTask {
	private final long heroId;

	public HeroDismissTask(final long heroId) {
		this.heroId = heroId;
		init();
	}

	@Override
	public final void sendRequest() {
		((HeroDismissMessage) dataCenter.getPacket(5018)).setId(heroId);
		dataCenter.request(false, this, new int[] { 5018 });
	}

	@Override
	public final void handleResponse(NetMessage msg) {
		switch (msg.type) {
		case 5016: {
			activity.hideLoading();
			BasePopup.resumeCurrent();
			break;
		}
		case 5018: {
			// The popup is held until the follow-up 5016 data has come back, not resumed on the
			// 5018 reply itself.
			dataCenter.request(false, this, new int[] { 5016 });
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
