/*
 * Detail button for a release row: on click it puts the row item's id into a one-element list and
 * passes it to the static ReleaseDialog.releaseSelected.
 */
package com.belleria.war2victory.game.ui.release;

import android.view.View;

import com.belleria.war2victory.data.net.release.ItemEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * 详细按钮监听器.
 */
final class DetailClickListener implements View.OnClickListener
{
	final ItemEntry item;
	final CheckListAdapter adapter;
	
	DetailClickListener(CheckListAdapter adapter, ItemEntry item)
	{
		this.adapter = adapter;
		this.item = item;
	}
	
	public void onClick(View v)
	{
		List<Long> selectedIds = new ArrayList<Long>(1);
		selectedIds.add(this.item.id);
        ReleaseDialog.releaseSelected(selectedIds);
	}
}
