/*
 * Delegates to the adapter of the BatchDialog passed in; the adapter's selectAll does the actual
 * selecting.
 */
package com.belleria.war2victory.game.ui.release;

import android.view.View;

/**
 * 全选按钮: 选中列表中所有部队
 */
final class SelectAllClickListener implements View.OnClickListener
{
	final BatchDialog panel;
	
	SelectAllClickListener(BatchDialog panel)
	{
		this.panel = panel;
	}
	
	public void onClick(View v)
	{
		this.panel.adapter.selectAll();
	}
}
