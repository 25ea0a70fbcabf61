/*
 * Callback that DialogButton runs after it has closed the dialog.
 */
package com.belleria.war2victory.game.ui.dialog;

/** 对话框按钮按下时的回调 */
public interface ButtonCallback {
	void onPressed();
}
