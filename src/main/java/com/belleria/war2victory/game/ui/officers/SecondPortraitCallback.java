/*
 * Callback for the second portrait pick. It stores the chosen officer in secondOfficer and redraws
 * every slot through refreshOfficers.
 */
package com.belleria.war2victory.game.ui.officers;

import com.belleria.war2victory.data.net.officer.ArmyInfo;

/** 任命武将对话框 - 选中的武将设为第二位武将后刷新 */
final class SecondPortraitCallback implements OfficerSelectCallback {
     /**
      * Holds the listener that created it, giving it access to the dialog.
      */
     final SecondPortraitListener owner;
     
     SecondPortraitCallback(SecondPortraitListener owner) {
          this.owner = owner;
     }
     
     @Override
     public final void select(ArmyInfo info) {
          // Writes secondOfficer, the same slot SecondPickCallback fills, then redraws all slots.
          owner.owner.secondOfficer = info;
          // Passing the current first and third keeps them, but refreshOfficers also rebuilds
          // primary and others and clears the pending appointment, so Apply is disabled again.
          owner.owner.refreshOfficers(owner.owner.firstOfficer, owner.owner.secondOfficer, owner.owner.thirdOfficer);
     }
}
