/*
 * Cancel works only by calling the release dialog's refresh; nothing else is cleared here.
 */
package com.belleria.war2victory.game.ui.release;

import android.view.View;

/**
 * 放生页的取消按钮: 去掉所有勾选
 */
final class CancelClickListener implements View.OnClickListener
{
	final ReleaseDialog dialog;
	
	CancelClickListener(ReleaseDialog dialog)
	{
		this.dialog = dialog;
	}
	
	public void onClick(View v)
	{
		this.dialog.refresh();
	}
}
