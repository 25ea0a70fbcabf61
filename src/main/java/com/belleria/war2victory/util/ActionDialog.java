/*
 * A MessageDialog whose confirm runs the stored listener, passing the confirm button as the
 * clicked view. A null listener makes confirm do nothing.
 */
package com.belleria.war2victory.util;

import android.view.View;

import com.belleria.war2victory.game.ui.dialog.MessageDialog;

/**
 * ActionSender 的消息框：确定时执行侦听
 */
final class ActionDialog extends MessageDialog {
	private final View.OnClickListener listener;

	ActionDialog(String text, View.OnClickListener listener) {
		super(text);
		this.listener = listener;
	}

	@Override
	public void onConfirm() {
		if (listener != null) {
			listener.onClick(confirmButton);
		}
	}
}
