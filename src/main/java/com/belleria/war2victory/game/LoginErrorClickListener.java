/*
 * Confirm handler for the error dialog that GameController shows on a bad account-login reply;
 * clicking exits the game.
 */
package com.belleria.war2victory.game;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;

/**
 * 显示错误确定
 */
final class LoginErrorClickListener implements View.OnClickListener {
	final GameController controller;
	
	LoginErrorClickListener(final GameController controller) {
		this.controller = controller;
	}

	@Override
	public final void onClick(final View v) {
		GameActivity.instance.exitGame();
	}
}
