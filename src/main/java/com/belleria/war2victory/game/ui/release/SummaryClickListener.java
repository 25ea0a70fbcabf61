/*
 * Serves as both the button's click listener and the listener for the 2027 reply. A click requests
 * 2027; the reply hides the loading indicator and calls the panel's onResume to redraw.
 */
package com.belleria.war2victory.game.ui.release;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.MessageListener;
import com.belleria.war2victory.data.net.NetMessage;

/**
 * 汇总页的按钮: 重新请求统计 (2027), 到达后刷新
 */
final class SummaryClickListener implements View.OnClickListener, MessageListener
{
	final SummaryPanel panel;
	
	SummaryClickListener(SummaryPanel panel)
	{
		this.panel = panel;
	}
	
	public void onClick(View v)
	{
		DataCenter.getInstance().request(true, this, new int[] { 2027 });
	}
	
	public void onMessage(NetMessage message)
	{
		GameActivity.instance.hideLoading();
		this.panel.onResume();
	}
}
