/*
 * Shows one dispatch from the packet stored under 25002, cast to DispatchDetailMessage: its state,
 * its troop list and an action button. A countdown is driven by TIMER_TICK events only while
 * status is 1, and onPause unregisters it. Network replies arrive through onMessage. A 19008 reply
 * opens a DetailPanel for a march found in DataManager. A successful 25005 reply sets phase to 1
 * and requests three packets. The next 25002 reply then moves the main scene to the world map at
 * the site and pops the page stack.
 */
package com.belleria.war2victory.game.ui.dispatch;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.MessageListener;
import com.belleria.war2victory.data.net.NetMessage;
import com.belleria.war2victory.data.net.intel.HeroListData;
import com.belleria.war2victory.data.net.intel.DetailData;
import com.belleria.war2victory.data.net.dispatch.DispatchDetailMessage;
import com.belleria.war2victory.data.net.dispatch.DispatchResultMessage;
import com.belleria.war2victory.data.net.map.MarchData;
import com.belleria.war2victory.data.net.player.PlayerData;
import com.belleria.war2victory.game.event.GameEventBus;
import com.belleria.war2victory.game.event.GameEventType;
import com.belleria.war2victory.game.server.march.DataManager;
import com.belleria.war2victory.game.ui.popup.BasePopup;
import com.belleria.war2victory.game.ui.popup.ContentPanel;
import com.belleria.war2victory.game.ui.infolist.DetailPanel;
import com.belleria.war2victory.game.ui.mainui.MainInterface;
import com.belleria.war2victory.util.BitmapRecycler;
import com.belleria.war2victory.util.ScreenSize;

import java.util.Observable;
import java.util.Observer;

/**
 * 出征详细信息页面。
 * 
 *
 */
public final class DispatchDetailPage extends ContentPanel implements MessageListener, Observer {
	
	/**
	 * Taken once at construction; the title, bindData, startCountdown and the action listener all
	 * read their fields from this object.
	 */
	final DispatchDetailMessage detail = (DispatchDetailMessage) DataCenter.getInstance().getPacket(25002);
	PlayerData info = (PlayerData) DataCenter.getInstance().getPacket(1017);
	
	private DetailListAdapter listAdapter = new DetailListAdapter(this);
	private ListView troopList;
	
	private TextView stateText;
	private TextView timeText;
	private Button actionButton;
	private Button confirmButton;
	
	private int remainingSeconds;
	/**
	 * Set to 1 once a 25005 reply succeeds; the following 25002 reply then shows the world map at
	 * the site and calls popTo(2).
	 */
	private int phase;
	
	public DispatchDetailPage(Context context, BasePopup popup) {
		super(context, popup);
		// For example, name "Fort", x 12, y 30 and level 3 give the title "Fort[12,30](3)".
		this.setTitle(detail.name + "[" + detail.x + "," + detail.y 
		        + "](" + (int) detail.level + ")");

		this.onLoad();
	}
	
	/**
	 * Needs the views from createContent to be assigned first; it is called at the end of
	 * createContent and again on each onResume.
	 */
	private void bindData() {
		// 设置行军时间。
		this.remainingSeconds = (int) (this.detail.remainingMillis / 1000);
		// Status values other than 1 or 2 leave the state text as the layout set it.
		if (this.detail.status == 1) {
			this.stateText.setText(StringIds.dispatchStateMarching);
		} else if (this.detail.status == 2) {
			this.stateText.setText(StringIds.dispatchStateArrived);
		}
		
		// 该出征有部队。
		if (this.detail.troopCount > 0) {
			// With no troops, the list is hidden and never gets the adapter.
			this.troopList.setAdapter(this.listAdapter);
		} else {
			this.troopList.setVisibility(View.GONE);
		}
		// The list is only for display; its rows can't be clicked.
		this.troopList.setEnabled(false);
		
		// 如果部队已经达到上限，则隐藏该按键。
		if (this.detail.troopCount >= 10) {
			this.actionButton.setVisibility(View.GONE);
		}
	}

	@Override
	public final void onMessage(NetMessage message) {
		int msgId = message.type;
		
		if (msgId == 19008) {
		    HeroListData reply = (HeroListData) message;
			GameActivity.instance.hideLoading();
			
			// Only result 1 opens anything, and only while the game controller's phase isn't 3;
			// the loading indicator is hidden in every case.
			if (reply.result == 1 && GameActivity.instance.getGameController().getPhase() != 3) {
			    // The march is looked up by the targetId of the DetailData packet stored under
			    // 19002.
			    DetailData msg = (DetailData) DataCenter.getInstance().getPacket(19002);
			    MarchData army = DataManager.getInstance().findById(msg.targetId);
			    
				if (army == null) {
					// 防护：已经没有该部队。
					MainInterface.getInstance().tipView.show(StringIds.armyNotFound);
				} else {
					DetailPanel panel = new DetailPanel(GameActivity.instance, this, army, 2);
					panel.showPanel();
				}
			}
		} else if (msgId == 25005) {
		    DispatchResultMessage response = (DispatchResultMessage) message;
			// On success the loading indicator stays up; the 25002 reply that follows the triple
			// request hides it.
			if (response.result == 1) {
				this.phase = 1;
				// The phase must be set before the request, so that the 25002 reply it brings is
				// treated as the end of the action.
				DataCenter.getInstance().request(false, this, new int[] { 15002, 25001, 25002 });
			} else {
				GameActivity.instance.hideLoading();
				MainInterface.getInstance().tipView.show(message.message);
			}
		} else if (msgId == 25002) {
			GameActivity.instance.hideLoading();
			// Resets DispatchPanel's shared tick counter, so list rows count down from the freshly
			// loaded remaining times.
			DispatchPanel.elapsedMillis = 0;
			
			// While phase is 0, a 25002 reply only hides the loading indicator and resets the
			// counter.
			if (this.phase == 1) {
				GameActivity.instance.getMainScene().switchToWorld();
				GameActivity.instance.getMainScene().getWorldMap().focusTile(this.detail.x, this.detail.y);
				this.popTo(2);
				MainInterface.getInstance().tipView.show(StringIds.dispatchActionDone);
			}
		}
	}

	@Override
	public final View createView() {
		// Builds the button bar; startCountdown must run after confirmButton is found, because it
		// sets that button visible.
		ViewGroup top = (ViewGroup) View.inflate(this.getContext(), LayoutIds.dispatchDetailButtons, null);
		
		this.confirmButton = (Button) top.findViewById(ViewIds.dispatchDetailConfirm);
		this.confirmButton.setOnClickListener(new ConfirmClickListener(this));
		
		View extraView = top.findViewById(ViewIds.dispatchDetailExtraView);
		extraView.setVisibility(View.INVISIBLE);

		this.startCountdown();
		return top;
	}
	
	private void startCountdown() {
		this.confirmButton.setVisibility(View.VISIBLE);

		if (this.detail.status == 1) {
			// The countdown restarts from the packet value each time, not from where the last tick
			// left it.
			this.remainingSeconds = (int) (this.detail.remainingMillis / 1000);
			GameEventBus.getInstance().register(GameEventType.TIMER_TICK, this);
		}

	}
	
	@Override
	public final void onResume() {
		this.bindData();
		this.startCountdown();
	}

	@Override
	public final View createContent() {
	    View root = View.inflate(this.getContext(), LayoutIds.dispatchDetailContent, null);

	    LinearLayout mainParent = (LinearLayout) root.findViewById(ViewIds.dispatchDetailMain);
		// With a screen 1280 px wide, both content blocks are 1280*3/4-100 = 860 px wide.
		LinearLayout.LayoutParams mainParams = new LinearLayout.LayoutParams(ScreenSize.width * 3 / 4 - 100, LinearLayout.LayoutParams.WRAP_CONTENT);
		mainParams.setMargins(0, 0, 0, 10);
		
		mainParent.setLayoutParams(mainParams);
		mainParent.setVisibility(View.VISIBLE);

		LinearLayout subParent = (LinearLayout) root.findViewById(ViewIds.dispatchDetailSub);
		LinearLayout.LayoutParams subParams = new LinearLayout.LayoutParams(ScreenSize.width * 3 / 4 - 100, LinearLayout.LayoutParams.WRAP_CONTENT);
		subParent.setLayoutParams(subParams);

		this.stateText = (TextView) root.findViewById(ViewIds.dispatchDetailState);
		this.timeText = (TextView) root.findViewById(ViewIds.dispatchDetailTime);
		this.actionButton = (Button) root.findViewById(ViewIds.dispatchDetailAction);
		// With a screen 1280 px wide, the action button is 1280/3+100 = 426+100 = 526 px wide.
		LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(ScreenSize.width / 3 + 100, LinearLayout.LayoutParams.WRAP_CONTENT);

		this.actionButton.setLayoutParams(buttonParams);
		this.actionButton.setOnClickListener(new DetailActionClickListener(this));

		this.troopList = (ListView) root.findViewById(ViewIds.dispatchDetailList);
		// Runs last, once every view bindData touches has been assigned.
		this.bindData();
		return root;
	}

	@Override
	public final void onPause() {
		GameEventBus.getInstance().deleteObserver(this);
	}

	@Override
	public final void update(Observable observable, Object data) {
		// Each tick takes one second off and stops at zero: 1 goes to 0 and then stays 0. The time
		// text first changes on the first tick.
		this.remainingSeconds--;
		if (this.remainingSeconds < 0) {
			this.remainingSeconds = 0;
		}
		
		// formatTime takes milliseconds, so the seconds are scaled back by 1000.
		this.timeText.setText(BitmapRecycler.formatTime(this.remainingSeconds * 1000L));
	}
}
