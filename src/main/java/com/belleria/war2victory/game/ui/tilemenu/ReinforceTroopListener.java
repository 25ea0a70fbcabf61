/*
 * Click handler for OfficerListDialog that shares action argument 4 with ReinforceClickListener.
 * It needs no TileInfoPanel target and reads x and y from the dialog's troop at click time.
 */
package com.belleria.war2victory.game.ui.tilemenu;

import android.view.View;

import com.belleria.war2victory.data.net.map.TileType;
import com.belleria.war2victory.game.ui.battle.SiegeLauncher;

/**
 * Starts a siege owned by the dialog on the troop's tile coordinates, with the player tile type.
 */
final class ReinforceTroopListener
  implements View.OnClickListener
{
  final OfficerListDialog dialog;
  
  ReinforceTroopListener(OfficerListDialog dialog)
  {
    this.dialog = dialog;
  }
  
  @Override
  public final void onClick(View view)
  {
    SiegeLauncher.startSiege(this.dialog, (byte)4, this.dialog.troop.x, this.dialog.troop.y, TileType.PLAYER);
  }
}
