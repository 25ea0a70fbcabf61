/*
 * Click handler for the back choice: any click on its view closes the game through the shared
 * GameActivity instance.
 */
package com.belleria.war2victory.game;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;

final class BackClickListener implements View.OnClickListener {
	final GameController controller;
	
	BackClickListener(final GameController controller) {
		this.controller = controller;
	}

	@Override
	public final void onClick(final View v) {
		GameActivity.instance.exitGame();
	}
}
