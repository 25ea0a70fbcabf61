/*
 * NetTask that sends one army's speed, hp and range points as type 11050. sendRequest fills the
 * shared ArmyCommand and then requests it. handleResponse hides the loading view, shows the server
 * message, and reloads the ArmyPanel only when the result is 1.
 */
package com.belleria.war2victory.game.feature.troops.task;

import com.belleria.war2victory.data.net.NetMessage;
import com.belleria.war2victory.data.net.army.ArmyCommand;
import com.belleria.war2victory.game.server.task.NetTask;
import com.belleria.war2victory.game.ui.armydispatch.ArmyPanel;
import com.belleria.war2victory.game.ui.mainui.MainInterface;

/** 把分配的点数 (速度, 生命, 射程) 交给服务器 (11050), 成功后面板重新读取军队 */
public final class MoveTroopsTask extends NetTask {
	private final long armyId;
	private final int speed;
	private final int hp;
	private final int range;
	private final ArmyPanel panel;

	public MoveTroopsTask(final long armyId, final int speed, final int hp, final int range, final ArmyPanel panel) {
		this.armyId = armyId;
		this.speed = speed;
		this.hp = hp;
		this.range = range;
		this.panel = panel;
	}

	@Override
	public void sendRequest() {
		((ArmyCommand) dataCenter.getPacket(11050)).set(armyId, "", speed, hp, range);
		// The shared 11050 packet is filled first, with an empty string in the name slot before
		// the three points, because the request receives only the type number.
		dataCenter.request(false, this, new int[] { 11050 });
	}

	@Override
	public void handleResponse(final NetMessage message) {
		activity.hideLoading();
		MainInterface.getInstance().tipView.show(message.message);
		// Only result 1 reloads the panel; any other result leaves the panel's old values shown
		// after the tip.
		if (message.result == 1) {
			panel.refresh();
		}
	}
}
