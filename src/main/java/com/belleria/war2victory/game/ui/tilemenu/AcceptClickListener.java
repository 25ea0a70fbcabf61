/*
 * Sends request 15009 with the dialog's troop index as officer id, after showing the loading
 * indicator, and leaves the reply to the dialog.
 */
package com.belleria.war2victory.game.ui.tilemenu;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.map.TargetRequestMessage;

final class AcceptClickListener
  implements View.OnClickListener
{
  final OfficerListDialog dialog;
  
  AcceptClickListener(OfficerListDialog dialog)
  {
    this.dialog = dialog;
  }
  
  @Override
  public final void onClick(View view)
  {
    ((TargetRequestMessage)DataCenter.getInstance().getPacket(15009)).officerId = this.dialog.troop.index;
    // The 15009 branch of the dialog's onMessage hides this indicator and closes the panel.
    GameActivity.instance.showLoading();
    DataCenter.getInstance().request(false, this.dialog, new int[] { 15009 });
  }
}
