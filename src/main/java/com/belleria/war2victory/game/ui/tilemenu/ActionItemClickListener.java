package com.belleria.war2victory.game.ui.tilemenu;

import android.view.View;

import com.belleria.war2victory.data.net.map.TileInfo;
import com.belleria.war2victory.data.net.troop.OfficerEntry;
import com.belleria.war2victory.game.command.data.CommandData;
import com.belleria.war2victory.game.world.tile.MapManager;
import com.belleria.war2victory.game.world.tile.command.CommandExecutor;

/**
 * Runs command 94 on the map tile found for the entry id, with the dialog as owner, then closes
 * the dialog after execute returns.
 */
final class ActionItemClickListener
  implements View.OnClickListener
{
  final OfficerListAdapter adapter;
  final OfficerEntry item;
  
  ActionItemClickListener(OfficerListAdapter adapter, OfficerEntry item)
  {
    this.adapter = adapter;
    this.item = item;
  }
  
  @Override
  public final void onClick(View view)
  {
    TileInfo tile = MapManager.getInstance().get(this.item.id);
    CommandData data = new CommandData();
    data.command = 94;
    data.tileId = tile.tileId;
    data.owner = this.adapter.dialog;
    data.mode = 0;
    new CommandExecutor(data, false).execute();
    this.adapter.dialog.close();
  }
}
