/*
 * Confirm handler for the network-error dialog. Whichever view was clicked, it only calls
 * GameActivity.instance.exitGame.
 */
package com.belleria.war2victory.game;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;

/**
 * 网络错误的确认
 */
final class NetworkErrorClickListener implements View.OnClickListener {
	final GameController controller;
	
	NetworkErrorClickListener(final GameController controller) {
		this.controller = controller;
	}

	@Override
	public final void onClick(final View v) {
		// Shown after more than three counted login failures. Clicking exits the game.
		GameActivity.instance.exitGame();
	}
}
