/*
 * Click handler that restarts the game through the static GameActivity.restart, whichever view was
 * clicked.
 */
package com.belleria.war2victory.game;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;

final class RestartClickListener implements View.OnClickListener {
	final GameController controller;

	RestartClickListener(final GameController controller) {
		this.controller = controller;
	}
	
	@Override
	public final void onClick(final View v) {
		// Shown after a server switch finishes. Clicking restarts GameActivity.
		GameActivity.restart();
	}
}
