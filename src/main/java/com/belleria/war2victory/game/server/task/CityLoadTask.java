/*
 * Loads a city through a chain that handleResponse drives: a precheck (14032) for the current
 * player, then 5023, then the batch 1017, 1005 and 5001. The chain ends when 5001 arrives. A
 * precheck status of 1 pauses the chain on a CityLoadDialog that shows the server notice, and only
 * its confirm sends 5023.
 */
package com.belleria.war2victory.game.server.task;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.data.net.AccountData;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.NetMessage;
import com.belleria.war2victory.data.net.world.PrecheckMessage;
import com.belleria.war2victory.game.ui.dialog.BaseDialog;
import com.belleria.war2victory.game.ui.dialog.DialogHelper;
import com.belleria.war2victory.game.ui.mainui.MainInterface;
import com.belleria.war2victory.game.ui.popup.BasePopup;

public final class CityLoadTask extends NetTask {
	public CityLoadTask() {
		init();
	}

	@Override
	public final void sendRequest() {
		((PrecheckMessage) dataCenter.getPacket(14032)).setParams(AccountData.playerId, 1);
		dataCenter.request(false, this, new int[] { 14032 });
	}

	@Override
	public final void handleResponse(final NetMessage msg) {
		switch (msg.type) {
		case 14032: {
			final PrecheckMessage check = (PrecheckMessage) msg;
			if (check.status == 1) {
				final BaseDialog loadDialog = new CityLoadDialog(this, activity);
				loadDialog.setMessage(check.notice);
				DialogHelper.show(loadDialog);
				// Loading is hidden while the chain waits on the user; CityLoadDialog.onConfirm
				// picks it up again with 5023.
				activity.hideLoading();
			} else {
				// Any status other than 1, such as 0, skips the dialog and goes straight on to
				// 5023.
				dataCenter.request(false, this, new int[] { 5023 });
			}
			break;
		}
		case 5023: {
			DataCenter.getInstance().request(false, this, new int[] { 1017, 1005, 5001 });
			break;
		}
		case 5001: {
			activity.hideLoading();
			BasePopup.closeCurrent();
			final int sceneType = activity.getCurrentLayer().getPriority();
			// Only the city and world map layers (priorities 1 and 2) are redrawn here.
			if (sceneType == 1 || sceneType == 2) {
				activity.refreshViews();
			}
	    	MainInterface.getInstance().tipView.show(StringIds.cityLoaded);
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
