/*
 * Click handler for an officer row's check box. The box has already toggled when onClick runs, so
 * a checked box adds the officer id to selectedIds and an unchecked one removes it.
 */
package com.belleria.war2victory.game.ui.release;

import android.view.View;

final class OfficerCheckListener implements View.OnClickListener
{
	final OfficerListAdapter adapter;
	final OfficerViewHolder holder;
	final Integer officerId;
	
	OfficerCheckListener(OfficerListAdapter adapter, OfficerViewHolder holder, Integer officerId)
	{
		this.adapter = adapter;
		this.holder = holder;
		this.officerId = officerId;
	}
	
	public void onClick(View v)
	{
		if (this.holder.checkBox.isChecked())
		{
			if (!this.adapter.panel.selectedIds.contains(this.officerId))
			{
				this.adapter.panel.selectedIds.add(this.officerId);
			}
		}
		else
		{
			if (this.adapter.panel.selectedIds.contains(this.officerId))
			{
				// officerId is an Integer, so this calls remove(Object) and removes the value, not
				// the element at that index.
				this.adapter.panel.selectedIds.remove(this.officerId);
			}
		}
	}
}
