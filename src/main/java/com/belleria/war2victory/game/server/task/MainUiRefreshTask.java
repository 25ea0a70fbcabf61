/*
 * Refreshes player data in two steps: request 5022 first, and on its reply the batch 1017 and
 * 5001. When 5001 arrives, loading is hidden, the current popup is refreshed and resumed, and a
 * success tip is shown.
 */
package com.belleria.war2victory.game.server.task;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.data.net.NetMessage;
import com.belleria.war2victory.game.ui.mainui.MainInterface;
import com.belleria.war2victory.game.ui.popup.BasePopup;

public final class MainUiRefreshTask extends NetTask {

	public MainUiRefreshTask() {
		init();
	}

	@Override
	public final void sendRequest() {
		dataCenter.request(false, this, new int[] {5022});
	}

	@Override
	public final void handleResponse(final NetMessage msg) {
		switch (msg.type) {
		case 5022: {
			dataCenter.request(false, this, new int[] { 1017, 5001 });
			break;
		}
		case 5001: {
        	activity.hideLoading();
        	// When there is no current popup, the null check skips refresh; resumeCurrent is
        	// called either way.
        	if (BasePopup.getCurrent() != null) {
        		BasePopup.getCurrent().refresh();
        	}
        	BasePopup.resumeCurrent();
        	MainInterface.getInstance().tipView.show(StringIds.refreshSucceeded);
			break;
		}
		default: {
			break;
		}

		}
	}

}
