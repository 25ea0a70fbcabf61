package com.belleria.war2victory.game.ui.infolist;

import android.view.View;

import com.belleria.war2victory.data.net.intel.InfoItem;
import com.belleria.war2victory.game.model.command.CommandData;
import com.belleria.war2victory.game.model.command.CommandExecutor;

/**
 * Click listener that sends a command for an item of the info list.
 */
final class ArmyClickListener implements View.OnClickListener
{

    /** The entry. */
    final InfoItem item;

    /** The adapter. */
    final InfoListAdapter adapter;

    /**
     * Instantiates a new army click listener.
     *
     * @param adapter the adapter
     * @param item the entry
     */
    ArmyClickListener(final InfoListAdapter adapter, final InfoItem item)
    {
        super();

        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(final View v)
    {
        // A fresh CommandData per click, unlike the shared InfoRows.state, so this command carries
        // no values from other clicks.
        final CommandData state = new CommandData();
        state.commandType = 93;
        state.targetId = this.item.itemId;
        state.target = item;
        // The popup is the adapter's panel field, read when the click happens.
        state.owner = this.adapter.panel;
        state.option = 0;

        new CommandExecutor(state, true).execute();
    }
}
