package com.belleria.war2victory.game.ui.infolist;

import android.view.View;

import com.belleria.war2victory.data.net.intel.InfoItem;
import com.belleria.war2victory.game.model.command.CommandExecutor;

/**
 * Click listener that sends a command for the clicked row's item.
 */
final class OrderClickListener implements View.OnClickListener
{

	/** The row. */
	final InfoRowData row;

	/** The pos. */
	final int position;

	/** The panel. */
	final BaseInfoPanel panel;

	/**
	 * Instantiates a new order click listener.
	 *
	 * @param row the row
	 * @param position the pos
	 * @param panel the panel
	 */
	OrderClickListener(final InfoRowData row, final int position, final BaseInfoPanel panel)
	{
		super();

		this.row = row;
		this.position = position;
		this.panel = panel;
	}

	@Override
	public final void onClick(final View v)
	{
		// The item is looked up by position at click time, so it comes from the row data's current
		// list, not the list as it was when this listener was made.
		final InfoItem item = (InfoItem) this.row.items.get(this.position);

		// Fills the shared InfoRows.state instead of a new CommandData. selectId set by an earlier
		// select click stays in it.
		InfoRows.state.commandType = 93;
		InfoRows.state.targetId = item.itemId;
		InfoRows.state.target = item;
		InfoRows.state.owner = this.panel.getPanel();
		InfoRows.state.option = 0;

		new CommandExecutor(InfoRows.state, true).execute();
	}
}
