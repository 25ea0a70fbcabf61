package com.belleria.war2victory.game.ui.tilemenu;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.map.RecallRequest;

/**
 * Shows dismiss and hides report and recall right away, then sends the troop index as target id on
 * request 15008. The reply re-enables the accept button.
 */
final class RecallClickListener
  implements View.OnClickListener
{
  final OfficerListDialog dialog;
  
  RecallClickListener(OfficerListDialog dialog)
  {
    this.dialog = dialog;
  }
  
  @Override
  public final void onClick(View view)
  {
    this.dialog.dismissButton.setVisibility(View.VISIBLE);
    this.dialog.reportButton.setVisibility(View.GONE);
    this.dialog.recallButton.setVisibility(View.GONE);
    ((RecallRequest)DataCenter.getInstance().getPacket(15008)).targetId = this.dialog.troop.index;
    GameActivity.instance.showLoading();
    DataCenter.getInstance().request(false, this.dialog, new int[] { 15008 });
  }
}
