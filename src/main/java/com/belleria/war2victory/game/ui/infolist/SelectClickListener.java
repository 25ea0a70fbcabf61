package com.belleria.war2victory.game.ui.infolist;

import android.view.View;

import com.belleria.war2victory.data.net.intel.InfoItem;
import com.belleria.war2victory.game.model.command.CommandExecutor;
import com.belleria.war2victory.game.ui.popup.BasePopup;

/**
 * Click listener that closes the current popup and selects the entry.
 */
final class SelectClickListener implements View.OnClickListener
{

    /** The entry. */
    final InfoItem entry;

    /**
     * Instantiates a new select click listener.
     *
     * @param entry the entry
     */
    SelectClickListener(final InfoItem entry)
    {
        super();

        this.entry = entry;
    }

    @Override
    public final void onClick(final View v)
    {
        // Only selectId and commandType are set. targetId, target, owner and option keep the values from the
        // last command click.
        InfoRows.state.selectId = entry.selectId;
        InfoRows.state.commandType = 95;

        // The current popup is closed before the select action runs.
        BasePopup.closeCurrent();

        new CommandExecutor(InfoRows.state, true).execute();
    }
}
