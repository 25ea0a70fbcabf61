/*
 * Click handler that starts a MoveTroopsTask for the bound army with the three per-stat points the
 * user added. Those points are read from the panel when clicked, so edits made after bindData are
 * included.
 */
package com.belleria.war2victory.game.ui.armydispatch;

import android.view.View;

import com.belleria.war2victory.data.net.army.ArmyInfo;
import com.belleria.war2victory.game.feature.troops.task.MoveTroopsTask;

final class MoveTroopsClickListener implements View.OnClickListener {
    final ArmyInfo armyInfo;
    final ArmyDetailViews holder;

    MoveTroopsClickListener(ArmyDetailViews armyDetailViews, ArmyInfo army){
        holder = armyDetailViews;
        armyInfo = army;
    }

    @Override
    public final void onClick(View view) {
        new MoveTroopsTask(armyInfo.armyId, holder.panel.addedPoints[0], holder.panel.addedPoints[1], holder.panel.addedPoints[2], holder.panel).execute();
    }
}
