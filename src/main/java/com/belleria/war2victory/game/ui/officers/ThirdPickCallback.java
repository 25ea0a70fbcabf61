/*
 * Writes the officer chosen in the selection list into the dialog's third slot, which it reaches
 * through the PickThirdListener's owner, then redraws all three slots with refreshOfficers.
 */
package com.belleria.war2victory.game.ui.officers;

import com.belleria.war2victory.data.net.officer.ArmyInfo;

/** 任命武将对话框 - 选中的武将设为第三位武将后刷新 */
final class ThirdPickCallback implements OfficerSelectCallback {
     final PickThirdListener owner;
     
     ThirdPickCallback(PickThirdListener owner) {
          this.owner = owner;
     }
     
     @Override
     public final void select(ArmyInfo info) {
          owner.owner.thirdOfficer = info;
          owner.owner.refreshOfficers(owner.owner.firstOfficer, owner.owner.secondOfficer, owner.owner.thirdOfficer);
     }
}
