/*
 * Runs once the notice dialog has been closed.
 */
package com.belleria.war2victory.game.ui.info;

/**
 * 信息界面的确认侦听
 */
public interface InfoDialogListener {
	void onConfirm();
}
