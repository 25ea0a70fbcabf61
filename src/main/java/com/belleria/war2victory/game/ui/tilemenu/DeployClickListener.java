/*
 * Puts the troop index into the 14007 request packet, shows loading and sends it;
 * OfficerListDialog.onMessage handles the 14007 reply.
 */
package com.belleria.war2victory.game.ui.tilemenu;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.map.DeployRequest;

final class DeployClickListener
  implements View.OnClickListener
{
  final OfficerListDialog dialog;
  
  DeployClickListener(OfficerListDialog dialog)
  {
    this.dialog = dialog;
  }
  
  @Override
  public final void onClick(View view)
  {
    ((DeployRequest)DataCenter.getInstance().getPacket(14007)).setIndex(this.dialog.troop.index);
    GameActivity.instance.showLoading();
    // The dialog is passed as listener, so its onMessage receives the reply and hides loading.
    DataCenter.getInstance().request(false, this.dialog, new int[] { 14007 });
  }
}
