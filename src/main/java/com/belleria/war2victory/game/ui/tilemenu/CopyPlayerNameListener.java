/*
 * Click handler that passes the panel's name text to BitmapRecycler.copyText and confirms with the
 * copy_success tip, not the copied tip the sibling copy listeners use.
 */
package com.belleria.war2victory.game.ui.tilemenu;

import android.view.View;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.ui.mainui.MainInterface;
import com.belleria.war2victory.util.BitmapRecycler;

/**
 * Copies the name currently shown in the TileInfoPanel's name text and confirms with a toast.
 */
final class CopyPlayerNameListener
  implements View.OnClickListener
{
  /**
   * The TileInfoPanel whose name text is read on every click.
   */
  final TileInfoPanel dialog;
  
  CopyPlayerNameListener(TileInfoPanel dialog)
  {
    this.dialog = dialog;
  }
  
  @Override
  public final void onClick(View view)
  {
    BitmapRecycler.copyText(this.dialog.nameText.getText().toString());
    MainInterface.getInstance().tipView.show(StringIds.copy_success);
  }
}
