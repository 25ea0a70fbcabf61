/*
 * Withdraw button on a state 2 row: puts the row's troopId into the shared 25003 packet and
 * requests it with DispatchPanel as listener. The panel's 25003 branch hides loading, sets
 * requestState to 1 and shows the reply text. That message's listener then reloads the list.
 */
package com.belleria.war2victory.game.ui.dispatch;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.dispatch.DispatchItem;
import com.belleria.war2victory.data.net.dispatch.WithdrawMessage;

/**
 * 撤退按键的监听器。
 * 
 *
 */
final class WithdrawClickListener implements View.OnClickListener {
	
	/**
	 * 撤退的军队所在的出征列表适配器。
	 */
	final DispatchListAdapter adapter;
	/**
	 * 撤退的军队所在的列表项。
	 */
	final DispatchItem item;
	
	WithdrawClickListener(DispatchListAdapter adapter, DispatchItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		GameActivity.instance.showLoading();
		
		// 发送撤军请求。
		WithdrawMessage msg = (WithdrawMessage) DataCenter.getInstance().getPacket(25003);
		msg.setTroopId(this.item.troopId);
		GameActivity.instance.showLoading();
		DataCenter.getInstance().request(false, this.adapter.panel, new int[] { 25003 });
	}
}
