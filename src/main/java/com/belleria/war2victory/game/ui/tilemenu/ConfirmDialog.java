package com.belleria.war2victory.game.ui.tilemenu;

import android.content.Context;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.MessageListener;
import com.belleria.war2victory.data.net.NetMessage;
import com.belleria.war2victory.data.net.city.TargetRequest;
import com.belleria.war2victory.data.net.troop.MoveData;
import com.belleria.war2victory.data.net.troop.TileState;
import com.belleria.war2victory.game.ui.dialog.BaseDialog;
import com.belleria.war2victory.game.ui.mainui.MainInterface;
import com.belleria.war2victory.game.ui.state.PlayerState;

/**
 * Asks the player to confirm a move to the tile held in move data 15002, then sends the shared
 * 2004 target request and handles its reply.
 */
public final class ConfirmDialog
  extends BaseDialog
  implements MessageListener
{
  private final Context context;
  private byte mode;
  private final TargetRequest request;
  private final TileState state;
  
  public ConfirmDialog(Context context)
  {
    super(context);
    this.context = context;
    this.request = ((TargetRequest)DataCenter.getInstance().get(2004));
    this.state = ((TileState)((MoveData)DataCenter.getInstance().get(15002)).state);
    // The message and the mode sent with the request depend on the tile state and the player's side
    if (this.state.status == 0)
    {
      setMessage(context.getText(StringIds.move_confirm_prefix).toString() + context.getText(StringIds.move_mode_one_action).toString() + " " + context.getText(StringIds.move_mode_one_hint).toString());
      this.mode = 1;
    }
    else if (PlayerState.INSTANCE.side == 0)
    {
      setMessage(context.getText(StringIds.move_confirm_prefix).toString() + context.getText(StringIds.move_mode_two_action).toString() + " " + context.getText(StringIds.move_mode_two_hint).toString());
      this.mode = 2;
    }
    else if (PlayerState.INSTANCE.side == 1)
    {
      setMessage(context.getText(StringIds.move_confirm_prefix).toString() + context.getText(StringIds.move_mode_zero_action).toString() + " " + context.getText(StringIds.move_mode_zero_hint).toString());
      // If the tile status is non-zero and the side is neither 0 nor 1, no message is set and the
      // mode keeps its default of 0.
      this.mode = 0;
    }
  }
  
  @Override
  public final void confirm()
  {
    // The request object is the shared 2004 entry from the data center, so it is filled here
    // before 2004 is requested below.
    this.request.send(this.mode, this.state.x, this.state.y);
    GameActivity.INSTANCE.showLoading();
    DataCenter.getInstance().request(false, this, new int[] { 2004 });
  }
  
  @Override
  public final void onMessage(NetMessage message)
  {
    switch (message.type)
    {
    case 1005: 
      if (MainInterface.getInstance().dialog != null) {
        MainInterface.getInstance().dialog.dismiss();
      }
      break;
    case 2004: 
      GameActivity.INSTANCE.hideLoading();
      // Only -2 counts as failure; any other result is handled as success.
      if (message.result == -2)
      {
        MainInterface.getInstance().toast.show(message.errorMessage);
        break;
      }
      // The 1005 reply closes whatever dialog the main interface holds, through the case above.
      DataCenter.getInstance().request(false, this, new int[] { 2001, 1005 });
      // Focuses the map on the coordinates held by the request object.
      GameActivity.INSTANCE.getGame().getMap().focus(this.request.x, this.request.y);
      MainInterface.getInstance().toast.show(StringIds.move_success);
      break;
    default: 
      break;
    }
  }
}
