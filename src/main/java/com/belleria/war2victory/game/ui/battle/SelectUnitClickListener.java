package com.belleria.war2victory.game.ui.battle;

import android.view.View;

import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.battle.ArmyEntry;
import com.belleria.war2victory.data.net.battle.CombatConfig;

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
        Object obj = (CombatConfig)DataCenter.getInstance().getPacket(19001);
        short slot = 0;
        for(int i = 0; i < ((CombatConfig) (obj)).entries.size(); i++)
        {
            ArmyEntry entry = (ArmyEntry)((CombatConfig) (obj)).entries.get(i);
            if(entry.armyId != owner.deployParams.armyId)
                continue;
            slot = entry.slot;
            break;
        }

        // obj is reused to hold the panel; the slot found above is passed last.
        obj = new ArmyCostPanel(owner.getContext(), owner, owner.maxGold, owner.remaining, owner.rangeBase, owner.extraCount, slot);
        ((ArmyCostPanel) (obj)).showPanel();
    }
}
