/*
 * Implements InfoDialogListener for the notice dialog; confirming hands control back to the
 * controller's login flow.
 */
package com.belleria.war2victory.game;

import com.belleria.war2victory.game.ui.info.InfoDialogListener;

/**
 * 信息界面确认侦听
 */
final class NoticeConfirmListener implements InfoDialogListener {
	final GameController controller;

	NoticeConfirmListener(final GameController controller) {
		this.controller = controller;
	}
	
	@Override
	public final void onConfirm() {
		// Login continues with request 1, the same as when the notice is skipped.
		this.controller.requestLoginState();
	}
}
