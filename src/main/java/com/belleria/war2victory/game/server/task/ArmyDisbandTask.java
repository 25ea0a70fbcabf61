package com.belleria.war2victory.game.server.task;

import com.belleria.war2victory.data.message.NetMessage;
import com.belleria.war2victory.data.message.world.ArmyDisbandMessage;

public final class ArmyDisbandTask extends NetTask {
	private final long targetId;

	public ArmyDisbandTask(final long targetId) {
		this.targetId = targetId;
		init();
	}

	@Override
	public final void sendRequest() {
		((ArmyDisbandMessage) dataCenter.getMessage(5007)).setTargetId(targetId);
		dataCenter.send(false, this, new int[] { 5007 });
	}

	@Override
	public final void handleResponse(NetMessage msg) {
		switch (msg.id) {
		// Loading is left shown for the map load started here.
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
