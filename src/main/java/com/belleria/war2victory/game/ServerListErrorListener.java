/*
 * Confirm handler for the server-list error dialog; it only hides the loading overlay through
 * GameActivity.instance.
 */
package com.belleria.war2victory.game;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;

/**
 * 服务器列表出错的确认
 */
final class ServerListErrorListener implements View.OnClickListener {
	final GameController controller;

	ServerListErrorListener(final GameController controller) {
		this.controller = controller;
	}

	@Override
	public final void onClick(final View v) {
		// requestServerList showed the loading overlay; no list follows.
		GameActivity.instance.hideLoading();
	}
}
