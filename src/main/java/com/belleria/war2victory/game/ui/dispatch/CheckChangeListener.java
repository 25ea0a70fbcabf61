/*
 * Keeps the list panel's selection in step with one row's checkbox. Each click adds the row's item
 * to the panel's shared selected list or removes it from that list, and then lets the panel show
 * or hide its footer.
 */
package com.belleria.war2victory.game.ui.dispatch;

import android.view.View;

import com.belleria.war2victory.data.net.dispatch.DispatchItem;

/**
 * checkbox的改变监听器。
 * 
 *
 */
final class CheckChangeListener implements View.OnClickListener {
	
	/**
	 * 改变列表项所处的出征列表。
	 */
	final DispatchListAdapter adapter;
	/**
	 * 改变的列表项。
	 */
	final ItemViewHolder holder;
	/**
	 * checkbox改变的列表项。
	 */
	final DispatchItem item;
	
	
	CheckChangeListener(DispatchListAdapter adapter, ItemViewHolder holder, DispatchItem item) {
		this.adapter = adapter;
		this.holder = holder;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		// The checkbox has already toggled when onClick runs, so checked here means the item was
		// just selected.
		if (this.holder.checkBox.isChecked()) {
			this.adapter.panel.selected.add(this.item);
		} else {
			this.adapter.panel.selected.remove(this.item);
		}
		
		this.adapter.panel.updateFooter();
	}
}
