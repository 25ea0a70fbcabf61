/*
 * Opens reinforcement for the detail panel's march, passing its id, source coordinates, source
 * city and a state name.
 */
package com.belleria.war2victory.game.ui.infolist;

import android.view.View;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.tables.ItemTables;
import com.belleria.war2victory.game.server.reinforce.ReinforceTask;
import com.belleria.war2victory.game.ui.popup.BasePopup;

final class ReinforceClickListener implements View.OnClickListener {

    ReinforceClickListener(final DetailPanel panel) {
        this.panel = panel;
    }

    private final DetailPanel panel;

    @Override
    public final void onClick(View v) {
        final int stateIds[] = ItemTables.intelStateNames;
        final String stateText;
        // Only positive types look up a state name, so type 2 reads index 2; type 0 or below gets
        // the none text.
        if (panel.intelInfo.type > 0) {
            stateText = panel.getContext().getText(stateIds[panel.intelInfo.type]).toString();
        } else {
            stateText = panel.getContext().getString(StringIds.none);
        }
        // The task runs on the current popup, with an empty string as its fourth argument.
        new ReinforceTask(panel.getContext(), BasePopup.getCurrent(), panel.intelId, "", panel.intelInfo.fromX,
                panel.intelInfo.fromY, stateText, panel.intelInfo.sourceCityId).execute();
    }
}
