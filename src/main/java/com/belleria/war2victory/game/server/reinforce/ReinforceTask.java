/*
 * Reinforces a march from a city. The 19013 packet is filled with the march and city ids and sent
 * together with a march reload (15015). The result is then shown as a formatted tip or the
 * server's text, and the owner popup is refreshed either way.
 */
package com.belleria.war2victory.game.server.reinforce;

import android.content.Context;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.data.net.NetMessage;
import com.belleria.war2victory.data.net.intel.ReinforceData;
import com.belleria.war2victory.game.server.task.NetTask;
import com.belleria.war2victory.game.ui.mainui.MainInterface;
import com.belleria.war2victory.game.ui.popup.BasePopup;

/**
 * 增援一支行军 (19013): 从来源城派兵加入它, 回应后提示并刷新发出请求的面板
 */
public final class ReinforceTask extends NetTask {
	private final Context context;
	private final BasePopup owner;
	private final long marchId;
	private final int sourceX;
	private final int sourceY;
	/**
	 * Inserted into the success text together with the source coordinates.
	 */
	private final String stateText;
	private final long cityId;

	public ReinforceTask(final Context context, final BasePopup owner, final long marchId, final String note,
			final int sourceX, final int sourceY, final String stateText, final long cityId) {
		this.context = context;
		this.owner = owner;
		this.marchId = marchId;
		this.sourceX = sourceX;
		this.sourceY = sourceY;
		this.stateText = stateText;
		this.cityId = cityId;
	}

	@Override
	public void sendRequest() {
		final ReinforceData data = (ReinforceData) dataCenter.getPacket(19013);
		data.marchId = this.marchId;
		data.cityId = this.cityId;
		// The march reload is listed last, so the batch's final reply is the march list, and the
		// outcome is read from the 19013 packet.
		dataCenter.request(false, this, new int[] {19013, 15015});
	}

	@Override
	public void handleResponse(final NetMessage message) {
		// Loading was shown by NetTask.reload, which execute() calls, and is hidden here whatever
		// the result.
		activity.hideLoading();
		final ReinforceData data = (ReinforceData) dataCenter.getPacket(19013);
		if (data.result == 1) {
			// On success the reinforce_sent format is filled with the state text, then x, then y,
			// in that order.
			MainInterface.getInstance().tipView.show(String.format(this.context.getString(StringIds.reinforce_sent),
					this.stateText, this.sourceX, this.sourceY));
		} else {
			MainInterface.getInstance().tipView.show(data.message);
		}
		// Refreshes even after a failure, so the popup always reflects the reloaded marches.
		if (this.owner != null) {
			this.owner.refresh();
		}
	}
}
