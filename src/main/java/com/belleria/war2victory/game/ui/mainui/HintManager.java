/*
 * Forwards refresh to the MainInterface singleton.
 */
package com.belleria.war2victory.game.ui.mainui;

/**
 * 主界面提示（按钮上的提醒）的刷新
 */
public final class HintManager {
	public void refresh() {
		MainInterface.getInstance().refresh();
	}
}
