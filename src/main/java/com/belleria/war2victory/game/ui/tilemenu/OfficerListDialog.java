/*
 * Lists the officers of a selected troop, drawing on the shared packets 15011 (troop), 19002
 * (target detail) and 1017 (player). Buttons send requests through small listener classes, and
 * every reply comes back to onMessage, which hides loading and updates buttons, tips or the map.
 * refreshButtons sets button visibility on creation and resume, and click listeners and reply
 * branches then change it directly. While the troop status is 2 the panel observes timer ticks on
 * GameEventBus; update adds 1000 to timeValue and redraws the rows, and onPause removes the
 * observer.
 */
package com.belleria.war2victory.game.ui.tilemenu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.MessageListener;
import com.belleria.war2victory.data.net.NetMessage;
import com.belleria.war2victory.data.net.city.CitySwitchPacket;
import com.belleria.war2victory.data.net.city.ReportRequest;
import com.belleria.war2victory.data.net.intel.DetailData;
import com.belleria.war2victory.data.net.intel.HeroListData;
import com.belleria.war2victory.data.net.map.DeployRequest;
import com.belleria.war2victory.data.net.map.DismissRequest;
import com.belleria.war2victory.data.net.map.GotoData;
import com.belleria.war2victory.data.net.map.MarchData;
import com.belleria.war2victory.data.net.map.OfficerEntry;
import com.belleria.war2victory.data.net.map.RecallRequest;
import com.belleria.war2victory.data.net.map.TargetRequestMessage;
import com.belleria.war2victory.data.net.player.PlayerData;
import com.belleria.war2victory.data.net.world.MapInfo;
import com.belleria.war2victory.game.event.GameEventBus;
import com.belleria.war2victory.game.event.GameEventType;
import com.belleria.war2victory.game.ui.release.BatchDialog;
import com.belleria.war2victory.game.server.march.DataManager;
import com.belleria.war2victory.game.ui.dialog.DialogHelper;
import com.belleria.war2victory.game.ui.infolist.DetailPanel;
import com.belleria.war2victory.game.ui.dialog.MessageDialog;
import com.belleria.war2victory.game.ui.mainui.MainInterface;
import com.belleria.war2victory.game.ui.popup.BasePopup;
import com.belleria.war2victory.game.ui.popup.ContentPanel;
import com.belleria.war2victory.util.ActionSender;
import com.belleria.war2victory.util.BitmapRecycler;
import com.belleria.war2victory.util.ScreenSize;

import java.util.Observable;
import java.util.Observer;

public final class OfficerListDialog
  extends ContentPanel
  implements MessageListener, Observer
{
  /**
   * These four buttons are package-visible so that the listeners and the adapter can change them;
   * the adapter enables or disables accept on every bound row.
   */
  Button acceptButton;
  Button recallButton;
  Button reportButton;
  Button dismissButton;
  /**
   * The 15011 packet object from DataCenter. The adapter and listeners read its index, count,
   * status, type and entries, and update changes its timeValue in place.
   */
  final GotoData troop;
  private OfficerListAdapter adapter;
  private Button extraButton;
  private ListView list;
  PlayerData playerInfo;
  private DetailData targetInfo;
  private Button deployButton;
  /**
   * Set to 1 only by a successful 15009 reply; the 15006 branch checks it to select the troop tile
   * and return to the root panel.
   */
  private int status;
  
  public OfficerListDialog(Context context, BasePopup popup)
  {
    super(context, popup);
    setMenuId(60);
    this.troop = ((GotoData)DataCenter.getInstance().getPacket(15011));
    this.targetInfo = ((DetailData)DataCenter.getInstance().getPacket(19002));
    this.playerInfo = ((PlayerData)DataCenter.getInstance().getPacket(1017));
    this.adapter = new OfficerListAdapter(this);
    onLoad();
  }
  
  /**
   * The accept button is always shown, and the checks below run in order, so later ones override
   * earlier ones.
   */
  private void refreshButtons()
  {
    this.acceptButton.setVisibility(View.VISIBLE);
    this.dismissButton.setVisibility(View.GONE);
    this.reportButton.setVisibility(View.GONE);
    this.recallButton.setVisibility(View.GONE);
    if (this.troop.status == 2)
    {
      // Status 2 shows the recall button and starts timer ticks. This runs on every refresh while
      // the status stays 2.
      GameEventBus.getInstance().register(GameEventType.TIMER_TICK, this);
      this.dismissButton.setVisibility(View.GONE);
      this.recallButton.setVisibility(View.VISIBLE);
    }
    else
    {
      this.dismissButton.setVisibility(View.VISIBLE);
      this.recallButton.setVisibility(View.GONE);
    }
    // With no officers there is nothing to dismiss.
    if (this.troop.count <= 0) {
      this.dismissButton.setVisibility(View.GONE);
    }
    // Example: status 2, count 3 and type 6 end with accept, recall and report visible and dismiss
    // gone.
    byte type = this.troop.troopType;
    // Types 0 and 6 always show report and never dismiss, whatever was decided above.
    if ((type == 0) || (type == 6))
    {
      this.reportButton.setVisibility(View.VISIBLE);
      this.dismissButton.setVisibility(View.GONE);
    }
  }
  
  /**
   * Maps an entry status of 0, 1 or 2 to a localized label; any other status returns the empty
   * string, so the adapter shows "()".
   */
  public final String describeStatus(OfficerEntry entry)
  {
    String text = "";
    switch (entry.status)
    {
    case 0: 
      text = getContext().getString(StringIds.officer_status_idle);
      break;
    case 1: 
      text = getContext().getString(StringIds.officer_status_busy);
      break;
    case 2: 
      text = getContext().getString(StringIds.officer_status_countdown);
      break;
    default: 
      break;
    }
    return text;
  }
  
  @Override
  public final void onMessage(NetMessage message)
  {
    // Each branch casts the message to the packet class for its type number, so the numbers here
    // must match what DataCenter returns for them.
    switch (message.type)
    {
    case 2023: 
    {
      // On success the reply's city id goes into the shared 2002 packet before switchCity, and
      // loading is shown again for the switch; on failure the server text appears in a
      // MessageDialog.
      ReportRequest report = (ReportRequest)message;
      GameActivity.instance.hideLoading();
      if (report.result == 1)
      {
        ((CitySwitchPacket)DataCenter.getInstance().getPacket(2002)).cityId = report.cityId;
        GameActivity.instance.showLoading();
        GameActivity.instance.getGameController().switchCity(report.cityId);
        break;
      }
      DialogHelper.show(new MessageDialog(getContext(), message.message));
      break;
    }
    case 14007: 
    {
      GameActivity.instance.hideLoading();
      DeployRequest deploy = (DeployRequest)message;
      // On success the report id is copied into packet 14008 and the troop tile is selected, and
      // the panel closes before ActionSender shows the url with a DetailClickListener that holds
      // this reply.
      if (deploy.result == 1)
      {
        String url = deploy.url;
        ((MapInfo)DataCenter.getInstance().getPacket(14008)).setReportId(deploy.reportId);
        GameActivity.instance.getMainScene().getWorldMap().selectTile(this.troop.x, this.troop.y);
        close();
        ActionSender.show(url, new DetailClickListener(this, deploy));
        break;
      }
      MainInterface.getInstance().tipView.show(deploy.message);
      break;
    }
    // Follows the 15011/15006 reload sent after a successful dismiss or recall: it resets
    // BatchDialog.timeOffset and redraws the rows. The tile selection and return to root happen
    // only when status is 1.
    case 15006: 
      GameActivity.instance.hideLoading();
      BatchDialog.timeOffset = 0;
      this.adapter.notifyDataSetChanged();
      if (this.status == 1)
      {
        GameActivity.instance.getMainScene().getWorldMap().selectTile(this.troop.x, this.troop.y);
        returnToRoot();
        MainInterface.getInstance().tipView.show(StringIds.accept_success);
      }
      break;
    case 15007: 
      // On success the panel switches to countdown mode: recall is shown, timer ticks start and
      // the accept button is disabled. It then reloads 15011 and 15006 so the rows show the new
      // status. Progress is hidden on both paths.
      if (((DismissRequest)message).result == 1)
      {
        this.dismissButton.setVisibility(View.GONE);
        this.recallButton.setVisibility(View.VISIBLE);
        GameEventBus.getInstance().register(GameEventType.TIMER_TICK, this);
        this.acceptButton.setEnabled(false);
        MainInterface.getInstance().tipView.show(StringIds.dismiss_success);
        DataCenter.getInstance().request(false, this, new int[] { 15011, 15006 });
      }
      else
      {
        MainInterface.getInstance().tipView.show(message.message);
      }
      GameActivity.instance.hideLoading();
      break;
    case 15008: 
    {
      RecallRequest recall = (RecallRequest)message;
      GameActivity.instance.hideLoading();
      if (recall.result == 1)
      {
        // Reverses the dismiss state: the accept button is enabled again and timer ticks stop
        // before the data is reloaded.
        this.acceptButton.setEnabled(true);
        GameEventBus.getInstance().deleteObserver(this);
        DataCenter.getInstance().request(false, this, new int[] { 15011, 15006 });
        // The tip is the prefix string, the duration formatted by formatTime, a newline, then the
        // server message.
        String text = getContext().getResources().getText(StringIds.recall_time_prefix).toString() + BitmapRecycler.formatTime(recall.duration) + "\n" + recall.message;
        MainInterface.getInstance().tipView.show(text);
        break;
      }
      MainInterface.getInstance().tipView.show(message.message);
      break;
    }
    // The panel closes whatever the result; a success also records status 1 for the 15006 branch.
    case 15009: 
    {
      GameActivity.instance.hideLoading();
      TargetRequestMessage accept = (TargetRequestMessage)message;
      close();
      if (accept.result == 1)
      {
        this.status = 1;
        MainInterface.getInstance().tipView.show(StringIds.accept_success);
        break;
      }
      MainInterface.getInstance().tipView.show(message.message);
      break;
    }
    // This is skipped when the controller's phase is 3. The target id is reread from packet 19002
    // and looked up in DataManager, and a missing tile shows a tip instead of the DetailPanel.
    case 19008: 
    {
      HeroListData response = (HeroListData)message;
      GameActivity.instance.hideLoading();
      if ((response.result == 1) && (GameActivity.instance.getGameController().getPhase() != 3))
      {
        this.targetInfo = ((DetailData)DataCenter.getInstance().getPacket(19002));
        MarchData tile = DataManager.getInstance().findById(this.targetInfo.targetId);
        if (tile == null)
        {
          MainInterface.getInstance().tipView.show(StringIds.target_not_found);
          break;
        }
        new DetailPanel(GameActivity.instance, this, tile, 1).showPanel();
      }
      break;
    }
    default: 
      break;
    }
  }
  
  /**
   * Builds the button bar, gives each button its listener class, and then applies refreshButtons.
   */
  @Override
  public final View createView()
  {
    ViewGroup group = (ViewGroup)View.inflate(getContext(), LayoutIds.officer_list_buttons, null);
    this.acceptButton = ((Button)group.findViewById(ViewIds.accept_button));
    this.acceptButton.setOnClickListener(new AcceptClickListener(this));
    this.dismissButton = ((Button)group.findViewById(ViewIds.dismiss_button));
    this.dismissButton.setOnClickListener(new DismissClickListener(this));
    this.reportButton = ((Button)group.findViewById(ViewIds.report_button));
    this.reportButton.setOnClickListener(new ReportClickListener(this));
    this.recallButton = ((Button)group.findViewById(ViewIds.recall_button));
    this.recallButton.setOnClickListener(new RecallClickListener(this));
    this.deployButton = ((Button)group.findViewById(ViewIds.deploy_button));
    PlayerData info = (PlayerData)DataCenter.getInstance().getPacket(1017);
    // Deploy is enabled only at player state 0, and it is hidden after refreshButtons, which never
    // touches it.
    this.deployButton.setEnabled(info.state == 0);
    this.deployButton.setOnClickListener(new DeployClickListener(this));
    group.findViewById(ViewIds.spare_button).setVisibility(View.GONE);
    // This must follow the four button assignments above, since refreshButtons dereferences each
    // of them; at status 2 it also registers for timer ticks.
    refreshButtons();
    this.deployButton.setVisibility(View.GONE);
    return group;
  }
  
  @Override
  public final void onResume()
  {
    // Reapplies the button state and, at status 2, registers again the timer observer that onPause
    // removed.
    refreshButtons();
  }
  
  @Override
  public final View createContent()
  {
    // The content width is three quarters of the screen width minus 100; a 1280 wide screen gives
    // 960 - 100 = 860.
    View view = View.inflate(getContext(), LayoutIds.officer_list_content, null);
    ((LinearLayout)view.findViewById(ViewIds.content_layout)).setLayoutParams(new LinearLayout.LayoutParams(ScreenSize.width * 3 / 4 - 100, LinearLayout.LayoutParams.WRAP_CONTENT));
    this.list = ((ListView)view.findViewById(ViewIds.officer_list));
    // An empty troop hides the list, and the list is disabled in both cases; the row icons carry
    // their own click listeners.
    if (this.troop.count > 0) {
      this.list.setAdapter(this.adapter);
    } else {
      this.list.setVisibility(View.GONE);
    }
    this.list.setEnabled(false);
    this.extraButton = ((Button)view.findViewById(ViewIds.extra_button));
    // The extra button width is a third of the screen plus 100 with integer division; 1280 gives
    // 426 + 100 = 526.
    this.extraButton.setLayoutParams(new LinearLayout.LayoutParams(ScreenSize.width / 3 + 100, LinearLayout.LayoutParams.WRAP_CONTENT));
    this.extraButton.setOnClickListener(new ReinforceTroopListener(this));
    // The reinforce button is hidden once the troop has 10 or more officers.
    if (this.troop.count >= 10) {
      this.extraButton.setVisibility(View.GONE);
    }
    String title = "";
    // Types outside 0 to 9 leave the name empty, so the title reads only like "(Lv.3)".
    switch (this.troop.troopType)
    {
    case 0: 
      title = getContext().getString(StringIds.troop_type_0);
      break;
    case 1: 
      title = getContext().getString(StringIds.troop_type_1);
      break;
    case 2: 
      title = getContext().getString(StringIds.troop_type_2);
      break;
    case 3: 
      title = getContext().getString(StringIds.troop_type_3);
      break;
    case 4: 
      title = getContext().getString(StringIds.troop_type_4);
      break;
    case 5: 
      title = getContext().getString(StringIds.troop_type_5);
      break;
    case 6: 
      title = getContext().getString(StringIds.troop_type_6);
      break;
    case 7: 
      title = getContext().getString(StringIds.troop_type_7);
      break;
    case 8: 
      title = getContext().getString(StringIds.troop_type_8);
      break;
    case 9: 
      title = getContext().getString(StringIds.troop_type_9);
      break;
    default: 
      break;
    }
    setTitle(title + "(Lv." + this.troop.level + ")");
    return view;
  }
  
  // Stops the timer ticks of a closed or hidden panel; onResume starts them again at status 2.
  @Override
  public final void onPause()
  {
    GameEventBus.getInstance().deleteObserver(this);
  }
  
  // Advances the countdown by one second on each timer tick
  @Override
  public final void update(Observable observable, Object arg)
  {
    // This changes the troop packet object itself, so every row's countdown text moves forward by
    // 1000 per tick.
    this.troop.timeValue = (1000L + this.troop.timeValue);
    if (this.adapter != null) {
      this.adapter.notifyDataSetChanged();
    }
  }
}
