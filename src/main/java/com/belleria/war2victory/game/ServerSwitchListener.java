/*
 * Handles the server-switch reply. DataCenter is reset before GameController.subscribe runs, so
 * subscribe always finds a reset DataCenter.
 */
package com.belleria.war2victory.game;

import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.MessageListener;
import com.belleria.war2victory.data.net.NetMessage;

/**
 * 切服请求回调
 */
final class ServerSwitchListener implements MessageListener {
	final GameController controller;

	ServerSwitchListener(final GameController controller) {
		this.controller = controller;
	}
	
	@Override
	public final void onMessage(final NetMessage message) {
		// Any 1002 reply, success or not, resets DataCenter before subscribe reconnects.
		DataCenter.getInstance().reset();
		this.controller.subscribe();
	}
}
