/*
 * Confirm handler for push 1003. It calls GameActivity.restart whichever view was clicked.
 */
package com.belleria.war2victory.game;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;

/**
 * 服务器通知（1003）的确认：连接已关闭，重新启动游戏
 */
final class ViewNoticeClickListener implements View.OnClickListener {
	final GameController controller;

	ViewNoticeClickListener(final GameController controller) {
		this.controller = controller;
	}

	@Override
	public final void onClick(final View v) {
		GameActivity.restart();
	}
}
