/*
 * Asks the server, through request 15007, to dismiss the officer at the troop index, and leaves
 * the result to the dialog's 15007 branch.
 */
package com.belleria.war2victory.game.ui.tilemenu;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.map.DismissRequest;

final class DismissClickListener
  implements View.OnClickListener
{
  final OfficerListDialog dialog;
  
  DismissClickListener(OfficerListDialog dialog)
  {
    this.dialog = dialog;
  }
  
  @Override
  public final void onClick(View view)
  {
    GameActivity.instance.showLoading();
    // Report is hidden at once, before the reply arrives.
    this.dialog.reportButton.setVisibility(View.GONE);
    ((DismissRequest)DataCenter.getInstance().getPacket(15007)).officerId = this.dialog.troop.index;
    // On success the reply branch swaps dismiss for recall; on failure it only shows a tip, so the
    // report button hidden above stays hidden.
    DataCenter.getInstance().request(false, this.dialog, new int[] { 15007 });
  }
}
