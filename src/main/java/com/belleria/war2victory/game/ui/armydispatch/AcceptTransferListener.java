/*
 * Handles a click by showing loading and starting an item transfer flow for the army of the city
 * detail that the holder shows.
 */
package com.belleria.war2victory.game.ui.armydispatch;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.army.ArmyInfo;

/**
 * Shows loading, then starts the transfer accept flow with the current army id.
 */
final class AcceptTransferListener implements View.OnClickListener {
    final ArmyDetailViews holder;

    AcceptTransferListener(ArmyDetailViews armyDetailViews){
        holder = armyDetailViews;
    }

    @Override
    public final void onClick(View view) {
        // Loading is shown before the army is read, so it is already displayed when the controller
        // starts.
        GameActivity.instance.showLoading();
        // Requires holder.panel.cityDetail.army to be set. If any step in that chain is null, the
        // click throws NullPointerException.
        final ArmyInfo armyInfo = holder.panel.cityDetail.army;
        new ItemTransferController().start(armyInfo.armyId);
    }
}
