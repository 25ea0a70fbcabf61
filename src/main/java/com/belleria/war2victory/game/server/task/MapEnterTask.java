/*
 * Reloads map data: it resets the shared query packet 5008, then requests 1017 and 5001. When 5001
 * arrives, the player's points go into packet 14010 and one of three paths is taken. A pending
 * task from TaskTracker clears packet 5034 and opens the result panel. A set showResult reloads
 * the world map and shows a ConfirmPanel. Otherwise the result panel opens. A 14010 reply also
 * opens the result panel, and any other type is ignored.
 */
package com.belleria.war2victory.game.server.task;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.NetMessage;
import com.belleria.war2victory.data.net.map.CollectRequest;
import com.belleria.war2victory.data.net.player.PlayerData;
import com.belleria.war2victory.data.net.world.GoToMessage;
import com.belleria.war2victory.data.net.world.MapQueryMessage;
import com.belleria.war2victory.game.building.WorldMapView;
import com.belleria.war2victory.game.server.flow.TaskTracker;
import com.belleria.war2victory.game.ui.dialog.DialogHelper;
import com.belleria.war2victory.game.ui.board.ConfirmPanel;
import com.belleria.war2victory.game.ui.panel.MapResultPanel;

public final class MapEnterTask
  extends NetTask
{
  /**
   * The count handed to MapResultPanel; the public no-argument constructor sets it to 0.
   */
  public int count = 0;
  /**
   * When true, a 5001 reply shows the world map and a ConfirmPanel instead of the result panel; it
   * starts false and nothing in this class sets it.
   */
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
    MapQueryMessage query = (MapQueryMessage) DataCenter.getInstance().getPacket(5008);
    // Packet 5008 is shared through DataCenter, so it is cleared and set again on every send.
    query.clear();
    query.setQuery((byte) 0, 1);
    this.dataCenter.request(false, this, new int[] {1017, 5001 });
  }

  @Override
  public final void handleResponse(NetMessage msg)
  {
    switch (msg.type) {
    case 5001: {
      PlayerData player = (PlayerData) DataCenter.getInstance().getPacket(1017);
      ((GoToMessage) DataCenter.getInstance().getPacket(14010)).value = (int) player.points;
      // Any value other than -1 from getPending, for example 3, clears packet 5034, and the break
      // leads to openResultPanel below.
      if (TaskTracker.getPending() != -1) {
        ((CollectRequest) DataCenter.getInstance().getPacket(5034)).clear();
        break;
      }
      if (this.showResult) {
        WorldMapView mapView = GameActivity.instance.getMainScene().getWorldMap();
        mapView.reload();
        DialogHelper.show(new ConfirmPanel(GameActivity.instance));
        GameActivity.instance.hideLoading();
        return;
      }
      openResultPanel();
      return;
    }
    case 14010:
      break;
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
