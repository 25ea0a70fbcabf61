/*
 * Confirmation dialog for a move to a map tile. The constructor reads the target from packet 15002
 * and the side from packet 2026 to pick the message and a mode byte. onConfirm writes the mode and
 * coordinates into the shared 2004 request and sends it. onMessage answers the 2004 reply by
 * requesting 2001, 1017 and 1005 and refocusing the map, and answers the 1005 reply by refreshing
 * the main interface. The dialog listens for all of these replies itself.
 */
package com.belleria.war2victory.game.ui.tilemenu;

import android.content.Context;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.MessageListener;
import com.belleria.war2victory.data.net.NetMessage;
import com.belleria.war2victory.data.net.city.TargetRequest;
import com.belleria.war2victory.data.net.map.MoveData;
import com.belleria.war2victory.data.net.map.Tile;
import com.belleria.war2victory.data.net.player.NationPacket;
import com.belleria.war2victory.game.ui.dialog.BaseDialog;
import com.belleria.war2victory.game.ui.mainui.MainInterface;
import com.belleria.war2victory.game.ui.popup.BasePopup;

/**
 * Asks the player to confirm a move to the tile held in move data 15002, then sends the shared
 * 2004 target request and handles its reply.
 */
public final class MoveConfirmDialog
  extends BaseDialog
  implements MessageListener
{
  private final Context context;
  /**
   * Mode byte sent with the move, fixed at construction: 1 when the tile state is 0, otherwise 2
   * for side 0 and 0 for side 1.
   */
  private byte mode;
  /**
   * Shared 2004 packet filled in onConfirm; onMessage later reads its x and y for the map calls.
   */
  private final TargetRequest request;
  /**
   * The reference is taken once, so reassigning the 15002 packet's target later does not change
   * this dialog's tile.
   */
  private final Tile target;
  
  public MoveConfirmDialog(Context context)
  {
    super(context);
    this.context = context;
    this.request = ((TargetRequest)DataCenter.getInstance().getPacket(2004));
    this.target = ((MoveData)DataCenter.getInstance().getPacket(15002)).target;
    // The message and the mode sent with the request depend on the tile state and the player's side
    if (this.target.state == 0)
    {
      // Example: state 0 gives the prefix, the mode-one action, a space and the mode-one hint,
      // whatever the side.
      setMessage(context.getText(StringIds.move_confirm_prefix).toString() + context.getText(StringIds.move_mode_one_action).toString() + " " + context.getText(StringIds.move_mode_one_hint).toString());
      this.mode = 1;
    }
    else if (((NationPacket)DataCenter.getInstance().getPacket(2026)).nation == 0)
    {
      setMessage(context.getText(StringIds.move_confirm_prefix).toString() + context.getText(StringIds.move_mode_two_action).toString() + " " + context.getText(StringIds.move_mode_two_hint).toString());
      this.mode = 2;
    }
    else if (((NationPacket)DataCenter.getInstance().getPacket(2026)).nation == 1)
    {
      setMessage(context.getText(StringIds.move_confirm_prefix).toString() + context.getText(StringIds.move_mode_zero_action).toString() + " " + context.getText(StringIds.move_mode_zero_hint).toString());
      // If the tile status is non-zero and the side is neither 0 nor 1, no message is set and the
      // mode keeps its default of 0.
      this.mode = 0;
    }
  }
  
  @Override
  public final void onConfirm()
  {
    // The request object is the shared 2004 entry from the data center, so it is filled here
    // before 2004 is requested below.
    this.request.setMove(this.mode, this.target.x, this.target.y);
    GameActivity.instance.showLoading();
    DataCenter.getInstance().request(false, this, new int[] { 2004 });
  }
  
  @Override
  public final void onMessage(NetMessage message)
  {
    switch (message.type)
    {
    case 1005: 
      MainInterface.getInstance().refresh();
      if (BasePopup.getCurrent() != null) {
        BasePopup.closeCurrent();
      }
      break;
    case 2004: 
      // Loading is hidden before the result check, so it ends on failure too.
      GameActivity.instance.hideLoading();
      // Only -2 counts as failure; any other result is handled as success.
      if (message.result == -2)
      {
        // On failure only the server's text is shown: there is no follow-up request and no map
        // change.
        MainInterface.getInstance().tipView.show(message.message);
        break;
      }
      // The 1005 reply shows the moved home city (1017) on the main interface and closes whatever
      // dialog it holds, through the case above.
      DataCenter.getInstance().request(false, this, new int[] { 2001, 1017, 1005 });
      // Focuses the map on the coordinates held by the request object.
      // The moved city's new tile and the old focused one are dropped from the map's cache, so focusing fetches them again.
      GameActivity.instance.getMainScene().getWorldMap().removeTile(this.request.x, this.request.y);
      // Example: if the request holds (12, 40), tile (12, 40) is removed from the map and then
      // focused.
      GameActivity.instance.getMainScene().getWorldMap().focusTile(this.request.x, this.request.y);
      MainInterface.getInstance().tipView.show(StringIds.move_success);
      break;
    // The 2001 and 1017 replies this dialog also listens for fall here and are ignored.
    default: 
      break;
    }
  }
}
