/*
 * Dispatch list tab built on the packet stored under 25001. Each TIMER_TICK adds 1000 to the
 * static elapsedMillis, and rows subtract it from their loaded times, so they count down without
 * reloading. A footer with select all, recall and return is shown only while the selected list is
 * not empty. Recall, return and withdraw replies set requestState to 1 before the list is
 * reloaded. A tick that finds an expired marching item sets it to 2 and reloads, and a 25002 reply
 * opens DispatchDetailPage.
 */
package com.belleria.war2victory.game.ui.dispatch;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.MessageListener;
import com.belleria.war2victory.data.net.NetMessage;
import com.belleria.war2victory.data.net.dispatch.DispatchItem;
import com.belleria.war2victory.data.net.dispatch.DispatchListMessage;
import com.belleria.war2victory.data.net.dispatch.ReturnMessage;
import com.belleria.war2victory.data.net.dispatch.WithdrawMessage;
import com.belleria.war2victory.data.net.player.PlayerInfo;
import com.belleria.war2victory.data.net.world.RecallMessage;
import com.belleria.war2victory.game.event.GameEventBus;
import com.belleria.war2victory.game.event.GameEventType;
import com.belleria.war2victory.game.ui.popup.BaseDialog;
import com.belleria.war2victory.util.ActionSender;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

/**
 * 出征列表。
 * 
 *
 */
public final class DispatchPanel extends BaseDialog implements MessageListener, Observer {
	
	DispatchListAdapter adapter;
	DispatchListMessage troopData;
	
	private View footerView;
	private View emptyView;
	private ListView listView;
	
	public Button selectAllButton;
	public Button recallButton;
	public Button returnButton;
	
	public TextView countText;
	
	/**
	 * Static, so it is shared with the adapter and with DispatchDetailPage, which also zeroes it.
	 * It must be reset whenever troopData is reloaded, because item times count from that load.
	 */
	public static int elapsedMillis; // 单位：毫秒。
	/**
	 * 1 after a recall, return or withdraw reply; 2 after a tick found an expired marching item; 0
	 * after a reload under 1 returned an empty list, or after the reload under 2.
	 */
	private int requestState;
	
	/**
	 * One listener is reused for every result message; it shows loading and requests 25001.
	 */
	View.OnClickListener resultListener = new RefreshClickListener(this);
	
	/**
	 * DispatchItem objects chosen by checkbox or select all; the adapter checks membership with
	 * contains.
	 */
	ArrayList selected = new ArrayList();
	
	public DispatchPanel(Context context) {
		super(context, StringIds.dispatchListTitle, (byte) 0);
		this.troopData = (DispatchListMessage) DataCenter.getInstance().getPacket(25001);
		// Starts a fresh count for the times in the packet just taken.
		DispatchPanel.elapsedMillis = 0;
	}

	@Override
	public final void onShow() {
		// Registration lasts from onShow to onHide; update returns early until createBody has made
		// the adapter.
		GameEventBus.getInstance().register(GameEventType.TIMER_TICK, this);
	}
	
	private void updateVisibility() {
		// Uses the packet's troopCount, not the size of its items list.
		this.listView.setVisibility(this.troopData.troopCount > 0 ? View.VISIBLE : View.GONE);
		this.emptyView.setVisibility(this.troopData.troopCount > 0 ? View.GONE : View.VISIBLE);
	}

	@Override
	public final View createHeader() {
		// The footer goes in the header slot. It starts invisible, and updateFooter needs it, so
		// this must run before any checkbox click.
		this.footerView = View.inflate(this.context, LayoutIds.dispatchFooter, null);
		this.selectAllButton = (Button) this.footerView.findViewById(ViewIds.dispatchSelectAll);
		this.selectAllButton.setOnClickListener(new SelectAllClickListener(this));
		this.recallButton = (Button) this.footerView.findViewById(ViewIds.dispatchRecall);
		this.returnButton = (Button) this.footerView.findViewById(ViewIds.dispatchReturn);
		// 撤回和返回按键。
		this.recallButton.setOnClickListener(new RecallClickListener(this));
		this.returnButton.setOnClickListener(new ReturnClickListener(this));
		this.footerView.setVisibility(View.INVISIBLE);
		return this.footerView;
	}

	@Override
	public final void onMessage(NetMessage msg) {
		// This reply follows OpenDetailClickListener's request; the new page reads the same 25002
		// packet.
		if (msg.type == 25002) {
			GameActivity.instance.hideLoading();
			DispatchDetailPage page = new DispatchDetailPage(this.context, this.getPanel());
			page.showPanel();
		} else if (msg.type == 25003) {
			// The reload is not sent here. The reply text goes to ActionSender with
			// resultListener, whose request for 25001 then arrives while the state is 1.
			this.requestState = 1;
			GameActivity.instance.hideLoading();
			
			WithdrawMessage reply = (WithdrawMessage) msg;
			ActionSender.show(reply.message, this.resultListener);
		} else if (msg.type == 25004) {
			this.requestState = 1;
			GameActivity.instance.hideLoading();
			
			ReturnMessage reply = (ReturnMessage) msg;
			ActionSender.show(reply.message, this.resultListener);
		} else if (msg.type == 15012) {
			// 撤回操作。
			this.requestState = 1;
			// Loading stays shown; the 25001 reply hides it.
			DataCenter.getInstance().request(false, this, new int[] { 25001 });
		} else if (msg.type == 25001) {
			GameActivity.instance.hideLoading();

			// Under state 0, the reply only hides loading; troopData and the rows stay as they
			// were.
			if (this.requestState == 1) {
				// The panel takes the packet reference again, so the adapter reads the reloaded
				// items.
				this.troopData = (DispatchListMessage) DataCenter.getInstance().getPacket(25001);
				// With an empty reply the state goes back to 0.
				if (this.troopData.items.size() > 0) {
					DispatchPanel.elapsedMillis = 0;
					this.adapter.notifyDataSetChanged();
					this.updateVisibility();
				} else {
					DispatchPanel.elapsedMillis = 0;
					this.requestState = 0;
					this.adapter.notifyDataSetChanged();
					this.updateVisibility();
				}
			} else if (this.requestState == 2) {
				// Unlike state 1, troopData is not taken again here; the rows redraw from the
				// object it already points to.
				DispatchPanel.elapsedMillis = 0;
				// The ticks scan again, so the next marching item that runs out reloads as well.
				this.requestState = 0;
				this.adapter.notifyDataSetChanged();
				this.updateVisibility();
			}
		}
	}

	@Override
	public final View createBody() {
		View top = View.inflate(this.context, LayoutIds.dispatchListPanel, null);
		this.emptyView = top.findViewById(ViewIds.dispatchEmpty);
		this.listView = (ListView) top.findViewById(ViewIds.dispatchList);
		this.adapter = new DispatchListAdapter(this);
		this.listView.setAdapter(this.adapter);
		this.countText = (TextView) top.findViewById(ViewIds.dispatchCount);
		PlayerInfo msg = (PlayerInfo) DataCenter.getInstance().getPacket(1005);
		// Shows the count field of the PlayerInfo packet stored under 1005.
		this.countText.setText("" + msg.count);
        this.updateVisibility();
		return top;
	}

	@Override
	public final void refresh() {
		// Intentionally does nothing; list updates come from onMessage and the ticks.
		return;
	}
	
	public final void updateFooter() {
		if (this.selected.size() <= 0) {
			this.footerView.setVisibility(View.INVISIBLE);
		} else {
			this.footerView.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 召回选中的军队。
	 */
	public final void recallSelected() {
		// For example, two selected items with troopIds 7 and 9 give {7, 9}, which is set on the
		// 15012 packet before that id is requested. The selection is cleared right after sending,
		// so the footer hides before the reply arrives.
		if (this.selected.size() > 0) {
			GameActivity.instance.showLoading();
			int[] ids = new int[this.selected.size()];

			for (int i = 0; i < this.selected.size(); i++) {
				DispatchItem item = (DispatchItem) this.selected.get(i);
				ids[i] = item.troopId;
			}

			RecallMessage message = (RecallMessage) DataCenter.getInstance().getPacket(15012);
			message.setTroopIds(ids);
			
			DataCenter.getInstance().request(false, this, new int[] { 15012 });
			
			this.selected.clear();
			this.updateFooter();
		}
	}
	
	/**
	 * 返回选中的军队。
	 */
	public final void returnSelected() {
		// Same flow as recallSelected, using the 25004 packet; its reply goes to the 25004 branch
		// of onMessage.
		if (this.selected.size() > 0) {
			GameActivity.instance.showLoading();
			int[] ids = new int[this.selected.size()];
			
			for (int i = 0; i < this.selected.size(); i++) {
				DispatchItem item = (DispatchItem) this.selected.get(i);
				ids[i] = item.troopId;
			}

			ReturnMessage message = (ReturnMessage) DataCenter.getInstance().getPacket(25004);
			message.setTroopIds(ids);
			
			DataCenter.getInstance().request(false, this, new int[] { 25004 });
			
			this.selected.clear();
			this.updateFooter();
		}
	}

	@Override
	public final void onHide() {
		// Stops the ticks, so elapsedMillis no longer advances while the tab is hidden.
		GameEventBus.getInstance().deleteObserver(this);
	}

	@Override
	public final void update(Observable observable, Object data) {
		// A tick before createBody changes nothing, not even the counter.
		if (this.adapter == null) {
			return;
		}
		
		// The counter advances even when getView is null, but then neither the scan nor the redraw
		// runs.
		DispatchPanel.elapsedMillis += 1000;
		if (this.getView() == null) {
			return;
		}
		
		// Once a reload has been triggered (state 2), no further scan runs until its reply or
		// another reply sets the state.
		if (this.requestState != 2) {
			int length = this.troopData.items.size();
			
			for (int i = 0; i < length; i++) {
				DispatchItem item = (DispatchItem) this.troopData.items.get(i);
				// For example, after 3 ticks (3000 ms), an item with 2500 ms gives -500. If that
				// item is marching (state 1), the list is reloaded.
				int remainingMillis = (int) (item.remainingMillis - elapsedMillis);
				
				// Only state 1 items trigger a reload; other items that reach zero just show
				// "00:00:00".
				if (item.state == 1 && remainingMillis <= 0) {
					this.requestState = 2;
					DataCenter.getInstance().request(false, this, new int[] { 25001 });
					// At most one reload request is sent per tick.
					break;
				}
			}
		}
		// Redraws every tick, so each row's time drops by one second.
		this.adapter.notifyDataSetChanged();
	}
}
