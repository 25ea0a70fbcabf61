/*
 * Releases the selected units with 19006, reloads the release list with 19005 in the same batch,
 * tips the outcome, and resumes the current popup so it redraws.
 */
package com.belleria.war2victory.game.server.release.task;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.data.net.NetMessage;
import com.belleria.war2victory.data.net.release.ReleaseSelection;
import com.belleria.war2victory.game.server.task.NetTask;
import com.belleria.war2victory.game.ui.mainui.MainInterface;
import com.belleria.war2victory.game.ui.popup.BasePopup;

import java.util.List;

/**
 * 放生选中的部队 (19006), 然后重读放生列表 (19005) 并刷新当前面板
 */
public final class ReleaseSelectionTask extends NetTask {
	/**
	 * Passed unchanged to ReleaseSelection.setIds when the request is sent.
	 */
	private final List ids;

	public ReleaseSelectionTask(final List ids) {
		this.ids = ids;
	}

	@Override
	public void sendRequest() {
		final ReleaseSelection selection = (ReleaseSelection) dataCenter.getPacket(19006);
		selection.setIds(this.ids);
		// 19005 comes after 19006, so the list is reloaded after the release has been processed.
		dataCenter.request(false, this, new int[] {19006, 19005});
	}

	@Override
	public void handleResponse(final NetMessage message) {
		activity.hideLoading();
		// The outcome comes from the 19006 packet, not from the message parameter.
		final ReleaseSelection selection = (ReleaseSelection) dataCenter.getPacket(19006);
		if (selection.result == 1) {
			MainInterface.getInstance().tipView.show(StringIds.release_done);
		} else {
			MainInterface.getInstance().tipView.show(selection.message);
		}
		// Runs on both success and failure, so the open popup always rereads the list.
		BasePopup.resumeCurrent();
	}
}
