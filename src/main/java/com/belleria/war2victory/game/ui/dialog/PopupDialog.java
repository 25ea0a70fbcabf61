/*
 * Base for dialogs shown by DialogHelper. contentView holds the content, and frame is set by
 * DialogHelper for removal. unregister does nothing by default, and back closes the top dialog.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.View;

/**
 * 对话框的基类：子类设置 contentView，由 DialogHelper 显示在游戏画面的最上层
 */
public class PopupDialog {
	/** 对话框的内容 */
	protected View contentView;
	/** DialogHelper 加到窗口上的外框 */
	View frame;

	/** DialogHelper 显示的视图 */
	View getView() {
		return contentView;
	}

	/** 对话框关闭时调用，注销子类注册的侦听 */
	public void unregister() {
	}

	/** 返回键：关闭对话框 */
	public boolean onBackPressed() {
		DialogHelper.dismissDialog();
		return true;
	}
}
