/*
 * Sends the footer's return click to DispatchPanel.returnSelected, which requests 25004 for the
 * selected troop ids and ignores an empty selection.
 */
package com.belleria.war2victory.game.ui.dispatch;

import android.view.View;

/**
 * 返回按键的监听器。
 * 
 *
 */
final class ReturnClickListener implements View.OnClickListener {
	
	/**
	 * 按键所在的出征列表。
	 */
	final DispatchPanel panel;
	
	ReturnClickListener(DispatchPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onClick(View view) {
		// 返回选中的部队。
		this.panel.returnSelected();
	}
}
