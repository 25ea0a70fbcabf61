package com.belleria.war2victory.game.ui.infolist;

import android.view.View;

import com.belleria.war2victory.data.net.intel.InfoItem;
import com.belleria.war2victory.game.model.command.CommandExecutor;

/**
 * Click listener that sends a command for the clicked target row's item.
 */
final class TargetClickListener implements View.OnClickListener
{

	/** The row. */
	final InfoRowData row;

	/** The pos. */
	final int position;

	/** The panel. */
	final BaseInfoPanel panel;

	/**
	 * Instantiates a new target click listener.
	 * 
	 * @param row the row
	 * @param position the pos
	 * @param panel the panel
	 */
	TargetClickListener(final InfoRowData row, final int position, final BaseInfoPanel panel)
	{
		super();

		this.row = row;
		this.position = position;
		this.panel = panel;
	}

	@Override
	public final void onClick(final View v)
	{
		// Looks up the item at click time, using the row data's current list at the stored
		// position.
		final InfoItem item = (InfoItem) this.row.items.get(this.position);

		// Sends the same type-93 command as OrderClickListener, through the shared InfoRows.state.
		// Fields not written here, such as selectId, keep earlier values.
		InfoRows.state.commandType = 93;
		InfoRows.state.targetId = item.itemId;
		InfoRows.state.target = item;
		InfoRows.state.owner = this.panel.getPanel();
		InfoRows.state.option = 0;

		new CommandExecutor(InfoRows.state, true).execute();
	}
}
