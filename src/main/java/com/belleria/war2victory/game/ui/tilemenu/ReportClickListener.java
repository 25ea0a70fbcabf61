/*
 * Sends request 2023 with the troop index as target id; on success the dialog's 2023 branch
 * switches to the city id in the reply.
 */
package com.belleria.war2victory.game.ui.tilemenu;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.city.ReportRequest;

final class ReportClickListener
  implements View.OnClickListener
{
  final OfficerListDialog dialog;
  
  ReportClickListener(OfficerListDialog dialog)
  {
    this.dialog = dialog;
  }
  
  @Override
  public final void onClick(View view)
  {
    ((ReportRequest)DataCenter.getInstance().getPacket(2023)).targetId = this.dialog.troop.index;
    GameActivity.instance.showLoading();
    // The dialog receives the reply, hides loading, and either switches city or shows the server
    // message.
    DataCenter.getInstance().request(false, this.dialog, new int[] { 2023 });
  }
}
