/*
 * Base for interface layers: a BaseDialog whose constructor always receives null.
 */
package com.belleria.war2victory.game;

import com.belleria.war2victory.game.ui.dialog.BaseDialog;

/**
 * 用户界面基类
 */
public abstract class BaseUiLayer extends BaseDialog {
	/**
	 * 构造函数
	 */
	protected BaseUiLayer() {
		super(null);
	}
}
