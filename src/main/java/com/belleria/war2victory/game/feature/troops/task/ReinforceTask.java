/*
 * NetTask that sends one army id as type 11051. sendRequest fills the shared ArmyCommand first,
 * and handleResponse hides the loading view, shows the server message and reloads the ArmyPanel on
 * result 1.
 */
package com.belleria.war2victory.game.feature.troops.task;

import com.belleria.war2victory.data.net.NetMessage;
import com.belleria.war2victory.data.net.army.ArmyCommand;
import com.belleria.war2victory.game.server.task.NetTask;
import com.belleria.war2victory.game.ui.armydispatch.ArmyPanel;
import com.belleria.war2victory.game.ui.mainui.MainInterface;

/** 补充军队 (11051), 成功后面板重新读取军队 */
public final class ReinforceTask extends NetTask {
	private final long armyId;
	private final ArmyPanel panel;

	public ReinforceTask(final long armyId, final ArmyPanel panel) {
		this.armyId = armyId;
		this.panel = panel;
	}

	@Override
	public void sendRequest() {
		((ArmyCommand) dataCenter.getPacket(11051)).set(armyId, "");
		// The packet was set with the army id and an empty string just before this, since the
		// request carries only the type number.
		dataCenter.request(false, this, new int[] { 11051 });
	}

	@Override
	public void handleResponse(final NetMessage message) {
		activity.hideLoading();
		MainInterface.getInstance().tipView.show(message.message);
		// Any result other than 1 shows the tip only and leaves the panel as it was.
		if (message.result == 1) {
			panel.refresh();
		}
	}
}
