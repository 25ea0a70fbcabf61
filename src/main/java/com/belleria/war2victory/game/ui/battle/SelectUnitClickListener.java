package com.belleria.war2victory.game.ui.battle;

import android.view.View;

import com.belleria.war2victory.data.model.DataCenter;
import com.belleria.war2victory.data.model.army.ArmyEntry;
import com.belleria.war2victory.data.model.army.ArmyPoolData;

final class SelectUnitClickListener implements android.view.View.OnClickListener
{
    final GeneralDeployPanel owner;

    SelectUnitClickListener(GeneralDeployPanel generaldeploypanel)
    {
        owner = generaldeploypanel;
    }

    @Override
    public final void onClick(View view)
    {
        // Finds the pool slot of the army being deployed; with no matching entry, slot stays 0 and
        // the panel still opens.
        Object obj = (ArmyPoolData)DataCenter.getInstance().get(19001);
        short slot = 0;
        for(int i = 0; i < ((ArmyPoolData) (obj)).entries.size(); i++)
        {
            ArmyEntry entry = (ArmyEntry)((ArmyPoolData) (obj)).entries.get(i);
            if(entry.armyId != owner.deployParams.armyId)
                continue;
            slot = entry.slot;
            break;
        }

        // obj is reused to hold the panel; the slot found above is passed last.
        obj = new ArmyCostPanel(owner.getContext(), owner, owner.maxGold, owner.remaining, owner.targetLevel, owner.extraCount, slot);
        ((ArmyCostPanel) (obj)).show();
    }
}
