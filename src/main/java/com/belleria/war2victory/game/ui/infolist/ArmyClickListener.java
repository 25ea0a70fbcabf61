package com.belleria.war2victory.game.ui.infolist;

import android.view.View;

import com.belleria.war2victory.core.data.intel.InfoItem;
import com.belleria.war2victory.game.command.model.CommandData;
import com.belleria.war2victory.game.logic.event.action.CommandAction;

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
        state.type = 93;
        state.targetId = this.item.itemId;
        state.item = item;
        // The popup is the adapter's panel field, read when the click happens.
        state.popup = this.adapter.panel;
        state.mode = 0;

        new CommandAction(state).execute();
    }
}
