/*
 * Click handler on an officer list row. It issues a command against the march record that matches
 * the row's entry id, then closes the adapter's dialog.
 */
package com.belleria.war2victory.game.ui.tilemenu;

import android.view.View;

import com.belleria.war2victory.data.net.map.MarchData;
import com.belleria.war2victory.data.net.map.OfficerEntry;
import com.belleria.war2victory.game.model.command.CommandData;
import com.belleria.war2victory.game.model.command.CommandExecutor;
import com.belleria.war2victory.game.server.march.DataManager;

/**
 * Runs command 94 on the map tile found for the entry id, with the dialog as owner, then closes
 * the dialog after execute returns.
 */
final class RetreatClickListener
  implements View.OnClickListener
{
  final OfficerListAdapter adapter;
  final OfficerEntry item;
  
  RetreatClickListener(OfficerListAdapter adapter, OfficerEntry item)
  {
    this.adapter = adapter;
    this.item = item;
  }
  
  @Override
  public final void onClick(View view)
  {
    // The lookup goes through DataManager by entry id, and the found record's id, not the entry id
    // itself, becomes the command target.
    MarchData tile = DataManager.getInstance().findById(this.item.id);
    CommandData data = new CommandData();
    data.commandType = 94;
    data.targetId = tile.id;
    data.owner = this.adapter.dialog;
    // Option 0 is set explicitly next to command type 94; the executor is built with false and is
    // not kept after execute.
    data.option = 0;
    new CommandExecutor(data, false).execute();
    this.adapter.dialog.close();
  }
}
