/*
 * Click handler for one row of the officer list adapter. It shows loading and sends 19002, 19007
 * and 19008 in one request, with the adapter's dialog as the reply listener.
 */
package com.belleria.war2victory.game.ui.tilemenu;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.intel.DetailData;
import com.belleria.war2victory.data.net.map.OfficerEntry;

/**
 * Sets the entry id as target on 19002 and requests 19002, 19007 and 19008. The dialog's 19008
 * handler opens the detail panel.
 */
final class MarchDetailClickListener
  implements View.OnClickListener
{
  final OfficerListAdapter adapter;
  /**
   * The row's entry, captured when the adapter built this listener, so the id sent is that of the
   * clicked row.
   */
  final OfficerEntry item;
  
  MarchDetailClickListener(OfficerListAdapter adapter, OfficerEntry item)
  {
    this.adapter = adapter;
    this.item = item;
  }
  
  @Override
  public final void onClick(View view)
  {
    ((DetailData)DataCenter.getInstance().getPacket(19002)).targetId = this.item.id;
    GameActivity.instance.showLoading();
    DataCenter.getInstance().request(false, this.adapter.dialog, new int[] { 19002, 19007, 19008 });
  }
}
