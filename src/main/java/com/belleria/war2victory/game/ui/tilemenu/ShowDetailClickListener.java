package com.belleria.war2victory.game.ui.tilemenu;

import android.view.View;

import com.belleria.war2victory.data.net.map.PlayerTile;
import com.belleria.war2victory.game.ui.tilemenu.detail.DetailDialog;

/**
 * Opens a DetailDialog for the player's detail, with the TileInfoPanel as its owner.
 */
final class ShowDetailClickListener
  implements View.OnClickListener
{
  final TileInfoPanel panel;
  final PlayerTile player;
  
  ShowDetailClickListener(TileInfoPanel panel, PlayerTile player)
  {
    this.panel = panel;
    this.player = player;
  }
  
  @Override
  public final void onClick(View view)
  {
    new DetailDialog(this.player.detailText, this.panel).show();
  }
}
