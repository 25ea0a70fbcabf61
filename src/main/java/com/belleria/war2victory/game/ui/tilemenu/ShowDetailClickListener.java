package com.belleria.war2victory.game.ui.tilemenu;

import android.view.View;

import com.belleria.war2victory.data.net.map.PlayerTile;
import com.belleria.war2victory.game.ui.tilemenu.detail.DetailDialog;

/**
 * Opens a DetailDialog for the item's detail, with the TileInfoPanel as its owner.
 */
final class ShowDetailClickListener
  implements View.OnClickListener
{
  final TileInfoPanel dialog;
  final PlayerTile item;
  
  ShowDetailClickListener(TileInfoPanel dialog, PlayerTile item)
  {
    this.dialog = dialog;
    this.item = item;
  }
  
  @Override
  public final void onClick(View view)
  {
    new DetailDialog(this.item.detailText, this.dialog).show();
  }
}
