/*
 * Built per row with that row's position, which serves as the key into the dialog's selectedItems.
 */
package com.belleria.war2victory.game.ui.release;

import android.widget.CompoundButton;

/**
 * 放生列表一行的勾选: 记入或去掉 selectedItems, 有选中的行时才能提交
 */
final class ReleaseCheckListener implements CompoundButton.OnCheckedChangeListener
{
	final CheckListAdapter adapter;
	final int position;
	
	ReleaseCheckListener(CheckListAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}
	
	public void onCheckedChanged(CompoundButton button, boolean checked)
	{
		final ReleaseDialog dialog = this.adapter.parent;
		if (checked)
		{
			dialog.selectedItems.put(this.position, true);
		}
		else
		{
			dialog.selectedItems.delete(this.position);
		}
		// Recomputed on every change, so unticking the last row (size 0) disables the confirm
		// button again.
		dialog.confirmButton.setEnabled(dialog.selectedItems.size() > 0);
	}
}
