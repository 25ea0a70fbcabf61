/*
 * On click, finds the deployed army's slot in the cached 19001 combat config. It then opens an
 * ArmyCostPanel for the deploy panel with the panel's maxGold, officerStatSum, rangeBase and
 * cardCostBonus plus that slot.
 */
package com.belleria.war2victory.game.ui.battle;

import android.view.View;

import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.battle.ArmyEntry;
import com.belleria.war2victory.data.net.battle.CombatConfig;

final class CostDetailClickListener implements android.view.View.OnClickListener
{
    final GeneralDeployPanel owner;

    CostDetailClickListener(GeneralDeployPanel panel)
    {
        owner = panel;
    }

    @Override
    public final void onClick(View view)
    {
        // Finds the pool slot of the army being deployed; with no matching entry, slot stays 0 and
        // the panel still opens.
        CombatConfig combatConfig = (CombatConfig)DataCenter.getInstance().getPacket(19001);
        short slot = 0;
        // Linear scan that stops at the first entry whose armyId matches deployParams.armyId;
        // later duplicates are ignored.
        for(int i = 0; i < combatConfig.entries.size(); i++)
        {
            ArmyEntry entry = (ArmyEntry)combatConfig.entries.get(i);
            if(entry.armyId != owner.deployParams.armyId)
                continue;
            slot = entry.slot;
            break;
        }

        // The slot found above is passed last.
        ArmyCostPanel costPanel = new ArmyCostPanel(owner.getContext(), owner, owner.maxGold, owner.officerStatSum, owner.rangeBase, owner.cardCostBonus, slot);
        costPanel.showPanel();
    }
}
