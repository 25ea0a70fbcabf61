package com.belleria.war2victory.game.server.task;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.message.DataCenter;
import com.belleria.war2victory.data.message.NetMessage;
import com.belleria.war2victory.data.message.item.BonusStatusMessage;
import com.belleria.war2victory.data.message.player.PlayerInfoMessage;
import com.belleria.war2victory.data.message.world.MapInfoMessage;
import com.belleria.war2victory.data.message.world.MapQueryMessage;
import com.belleria.war2victory.data.message.world.TargetListMessage;
import com.belleria.war2victory.game.server.flow.TaskTracker;
import com.belleria.war2victory.game.ui.common.DialogHelper;
import com.belleria.war2victory.game.ui.mainui.MainInterface;
import com.belleria.war2victory.game.ui.board.ConfirmPanel;
import com.belleria.war2victory.game.ui.panel.MapResultPanel;
import com.belleria.war2victory.layout.view.GameMapView;

public final class MapEnterTask
  extends NetTask
{
  public int count = 0;
  public boolean showResult = false;
  public boolean flag;

  public MapEnterTask() {
    this(0, (byte) 0);
  }

  private MapEnterTask(int count) {
    this.count = count;
    this.flag = false;
    init();
  }

  public MapEnterTask(int count, byte unused) {
    this(count);
  }

  /**
   * Hides loading, then shows the panel with this task's count.
   */
  private void openResultPanel()
  {
    this.activity.hideLoading();
    MapResultPanel panel = new MapResultPanel(this.activity);
    panel.setCount(this.count);
    panel.show();
  }

  @Override
  public final void sendRequest()
  {
    MapQueryMessage query = (MapQueryMessage) DataCenter.getInstance().getMessage(5008);
    // The shared 5008 query is cleared before new values are set, so no earlier fields remain.
    query.clear();
    query.setQuery((byte) 0, 1);
    // 1017 is requested before 5001, and the 5001 handler reads its points.
    this.dataCenter.send(false, this, new int[] {1017, 5001 });
  }

  @Override
  public final void handleResponse(NetMessage msg)
  {
    switch (msg.id) {
    case 5001: {
      MapInfoMessage info = (MapInfoMessage) msg;
      PlayerInfoMessage player = (PlayerInfoMessage) DataCenter.getInstance().getMessage(1017);
      ((BonusStatusMessage) DataCenter.getInstance().getMessage(14010)).value = (int) player.points;
      // With a pending tracked task (not -1), the target list is cleared and the switch exits to
      // the result panel.
      if (TaskTracker.getPending() != -1) {
        ((TargetListMessage) DataCenter.getInstance().getMessage(5034)).clear();
        info.entries.get(0);
        break;
      }
      // When showResult is set, map views are reset and a confirmation panel is shown instead of
      // the result panel.
      if (this.showResult) {
        GameMapView mapView = MainInterface.getInstance().mapView;
        GameMapView.resetAll();
        GameActivity current = GameActivity.instance;
        DialogHelper.show(new ConfirmPanel(GameActivity.instance));
        GameActivity.instance.hideLoading();
        return;
      }
      openResultPanel();
      return;
    }
    case 14010:
      break;
    // Any other id returns without action.
    default:
      return;
    }
    // a pending task or message 14010 ends with the result panel
    openResultPanel();
  }

  @Override
  public final void reload() {
    this.activity.showLoading();
    sendRequest();
  }
}
