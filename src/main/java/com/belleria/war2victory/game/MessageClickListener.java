/*
 * Click handler for SDK login failures without a dedicated code: a click opens a MessageDialog
 * showing the activity's current errorText instead of exiting.
 */
package com.belleria.war2victory.game;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.dialog.DialogHelper;
import com.belleria.war2victory.game.ui.dialog.MessageDialog;

/**
 * 弹出消息事件
 */
final class MessageClickListener implements View.OnClickListener {
	final GameController controller;

	MessageClickListener(final GameController controller) {
		this.controller = controller;
	}
	
	@Override
	public final void onClick(final View v) {
		DialogHelper.show(
			new MessageDialog(GameActivity.instance.errorText)
		);
	}
}
