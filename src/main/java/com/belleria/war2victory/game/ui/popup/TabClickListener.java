/*
 * One listener per tab button, built in TabbedDialog.onLoad with the button's position; clicking
 * the current tab changes nothing.
 */
package com.belleria.war2victory.game.ui.popup;

import android.view.View;

/**
 * 标签按钮：选中它的一页
 */
final class TabClickListener implements View.OnClickListener {
	private final TabbedDialog dialog;
	private final int index;

	TabClickListener(TabbedDialog dialog, int index) {
		this.dialog = dialog;
		this.index = index;
	}

	@Override
	public void onClick(View view) {
		dialog.selectTab(index);
	}
}
