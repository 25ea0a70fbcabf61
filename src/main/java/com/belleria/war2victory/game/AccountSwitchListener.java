/*
 * Handles the account-switch reply whatever its result. DataCenter is reset first, and only then
 * does GameController.requestLoginState start the next login.
 */
package com.belleria.war2victory.game;

import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.MessageListener;
import com.belleria.war2victory.data.net.NetMessage;

/**
 * 切帐号请求回调
 */
final class AccountSwitchListener implements MessageListener {
	final GameController controller;

	AccountSwitchListener(final GameController controller) {
		this.controller = controller;
	}

	@Override
	public final void onMessage(final NetMessage message) {
		// The old account has left the server; the new one logs in again with request 1.
		DataCenter.getInstance().reset();
		this.controller.requestLoginState();
	}
}
