/*
 * Click handler that starts a ReinforceTask for the army in the panel's current city detail. The
 * army is read when clicked, so it follows the latest bindData.
 */
package com.belleria.war2victory.game.ui.armydispatch;

import android.view.View;

import com.belleria.war2victory.data.net.army.ArmyInfo;
import com.belleria.war2victory.game.feature.troops.task.ReinforceTask;

final class ReinforceClickListener implements View.OnClickListener {
    final ArmyDetailViews holder;

    ReinforceClickListener(ArmyDetailViews armyDetailViews){
        holder = armyDetailViews;
    }

    @Override
    public final void onClick(View view) {
	    ArmyInfo armyInfo = holder.panel.cityDetail.army;
	    new ReinforceTask(armyInfo.armyId, holder.panel).execute();
	}
}
