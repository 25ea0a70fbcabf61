/*
 * Opens an officer picker for the second slot of the appointment dialog, fed by the dialog's
 * officers and others lists. The picker reports the choice to a SecondPortraitCallback, which
 * reaches the dialog through this listener's owner.
 */
package com.belleria.war2victory.game.ui.officers;

import android.view.View;
import android.view.View.OnClickListener;

/** 任命武将对话框 - 另一个选择第二位武将的按钮监听器 */
final class SecondPortraitListener implements OnClickListener {
     /**
      * Holds the dialog whose officer lists feed the picker.
      */
     final OfficerDetailDialog owner;
     
     SecondPortraitListener(OfficerDetailDialog owner) {
          this.owner = owner;
     }
     
     @Override
     public final void onClick(View v) {
          // Each click opens a new picker. The chosen officer comes back through
          // SecondPortraitCallback.
          new OfficerSelectDialog (owner.getContext(), owner, new SecondPortraitCallback(this), owner.officers, owner.others).showPanel();
     }
}
