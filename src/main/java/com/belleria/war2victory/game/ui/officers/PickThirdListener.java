/*
 * Opens an OfficerSelectDialog over the owning dialog using the owner's officers and others lists.
 * ThirdPickCallback then stores the pick as thirdOfficer.
 */
package com.belleria.war2victory.game.ui.officers;

import android.view.View;
import android.view.View.OnClickListener;

/** 任命武将对话框 - 选择第三位武将的按钮监听器 */
final class PickThirdListener implements OnClickListener {
     final OfficerDetailDialog owner;
     
     PickThirdListener(OfficerDetailDialog owner) {
          this.owner = owner;
     }
     
     @Override
     public final void onClick(View v) {
          new OfficerSelectDialog (owner.getContext(), owner, new ThirdPickCallback(this), owner.officers, owner.others).showPanel();
     }
}
