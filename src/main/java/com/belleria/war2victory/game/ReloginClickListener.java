/*
 * Click handler shown for SDK login failure code 20005; any click exits the game through the
 * shared GameActivity instance.
 */
package com.belleria.war2victory.game;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;

final class ReloginClickListener implements View.OnClickListener {
	final GameController controller;
	
	ReloginClickListener(final GameController controller) {
		this.controller = controller;
	}

	@Override
	public final void onClick(final View v) {
		GameActivity.instance.exitGame();
	}
}
