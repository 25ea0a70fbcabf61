/*
 * Asks the server to disband one target by id with message 5007; when the 5007 reply arrives, a
 * new MapEnterTask reloads the map data.
 */
package com.belleria.war2victory.game.server.task;

import com.belleria.war2victory.data.net.NetMessage;
import com.belleria.war2victory.data.net.army.ArmyDisbandMessage;

public final class ArmyDisbandTask extends NetTask {
	private final long targetId;

	public ArmyDisbandTask(final long targetId) {
		this.targetId = targetId;
		init();
	}

	@Override
	public final void sendRequest() {
		((ArmyDisbandMessage) dataCenter.getPacket(5007)).setTargetId(targetId);
		dataCenter.request(false, this, new int[] { 5007 });
	}

	@Override
	public final void handleResponse(NetMessage msg) {
		switch (msg.type) {
		case 5007: {
			new MapEnterTask().reload();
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
