/*
 * Empties the second officer slot of the appointment dialog, then redraws by passing all three
 * current slots to refreshOfficers, leaving the first and third slots unchanged.
 */
package com.belleria.war2victory.game.ui.officers;

import android.view.View;
import android.view.View.OnClickListener;

/** 任命武将对话框 - 清除第二位武将的按钮监听器 */
final class ClearSecondListener implements OnClickListener {
     final OfficerDetailDialog owner;
     
     ClearSecondListener(OfficerDetailDialog owner) {
          this.owner = owner;
     }
     
     @Override
     public final void onClick(View v) {
          owner.secondOfficer = null;
          owner.refreshOfficers(owner.firstOfficer, owner.secondOfficer, owner.thirdOfficer);
     }
}
