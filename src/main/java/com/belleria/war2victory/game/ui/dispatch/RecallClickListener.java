/*
 * Sends the footer's recall click to DispatchPanel.recallSelected, which does nothing while the
 * selection is empty.
 */
package com.belleria.war2victory.game.ui.dispatch;

import android.view.View;

/**
 * 撤回按键的监听器。
 * 
 *
 */
final class RecallClickListener implements View.OnClickListener {
	
	final DispatchPanel panel;
	
	RecallClickListener(DispatchPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onClick(View view) {
		// 撤回出征的部队。
		this.panel.recallSelected();
	}
}
