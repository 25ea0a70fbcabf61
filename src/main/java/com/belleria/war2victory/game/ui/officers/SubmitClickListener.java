/*
 * Checks the appointment dialog's slots when submit is clicked. A missing first officer, or both
 * deputies missing, shows a tip and stops. Otherwise the owner's pendingAppointment decides which
 * method takes the selection next.
 */
package com.belleria.war2victory.game.ui.officers;

import android.view.View;
import android.view.View.OnClickListener;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.ui.mainui.MainInterface;

/** 任命武将对话框 - 提交按钮点击监听器 */
final class SubmitClickListener implements OnClickListener{
     final OfficerDetailDialog owner;
     
     SubmitClickListener(OfficerDetailDialog owner) {
          this.owner = owner;
     }
     
     @Override
     public final void onClick(View v) {
          // The first officer is required and at least one deputy is needed. For example, first
          // set with only the third set passes, and first set with second and third both empty
          // shows officer_deputy_missing.
          if (owner.firstOfficer == null) {
               MainInterface.getInstance().tipView.show(StringIds.officer_first_missing);
          } else if(owner.secondOfficer == null && owner.thirdOfficer == null) {
               MainInterface.getInstance().tipView.show(StringIds.officer_deputy_missing);
          } else {
               // A null pendingAppointment leads to confirmSelection(); any other value leads to
               // submitSelection().
               if (owner.pendingAppointment == null) {
                    owner.confirmSelection();
               } else {
                    owner.submitSelection();
               }
          }
     }
}
