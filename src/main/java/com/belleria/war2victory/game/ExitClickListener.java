/*
 * Click handler that GameController shows for SDK login failure codes 10001, 10004 and 10005; a
 * click exits the game.
 */
package com.belleria.war2victory.game;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;

final class ExitClickListener implements View.OnClickListener {
	final GameController controller;
	
	ExitClickListener(final GameController controller) {
		this.controller = controller;
	}

	@Override
	public final void onClick(final View v) {
		GameActivity.instance.exitGame();
	}
}
