/*
 * Click handler that GameController shows after an SDK login failure with code -1; a click exits
 * the game through GameActivity.
 */
package com.belleria.war2victory.game;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;

/**
 * 关闭事件
 */
final class CloseClickListener implements View.OnClickListener {
	final GameController controller;
	
	CloseClickListener(final GameController controller) {
		this.controller = controller;
	}

	@Override
	public final void onClick(final View v) {
		GameActivity.instance.exitGame();
	}
}
