/*
 * Click handler for one march row. A click writes the march id into the 19002 packet and asks the
 * DataCenter for three packets, with this object as the listener. When the reply arrives,
 * onMessage hides the loading indicator and opens a DetailPanel for the march.
 */
package com.belleria.war2victory.game.ui.infolist;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.MessageListener;
import com.belleria.war2victory.data.net.NetMessage;
import com.belleria.war2victory.data.net.intel.DetailData;
import com.belleria.war2victory.data.net.map.MarchData;
import com.belleria.war2victory.game.server.march.DataManager;
import com.belleria.war2victory.game.ui.popup.BasePopup;

/**
 * 行军表的一行: 请求这支行军的详情 (19002) 与它的情报 (19007, 19008), 到达后打开详情面板
 */
final class MarchClickListener implements View.OnClickListener, MessageListener
{
	/**
	 * Only its id is used after construction; the panel is built from a fresh lookup.
	 */
	private final MarchData march;

	MarchClickListener(final MarchData march)
	{
		this.march = march;
	}

	@Override
	public void onClick(final View v)
	{
		((DetailData) DataCenter.getInstance().getPacket(19002)).targetId = this.march.id;
		// The id on the 19002 packet has to be set before this request, so the detail request
		// names this march.
		DataCenter.getInstance().request(true, this, new int[] { 19002, 19007, 19008 });
	}

	@Override
	public void onMessage(final NetMessage message)
	{
		GameActivity.instance.hideLoading();
		// Looked up again by id instead of reusing the stored object, so the panel shows the
		// manager's current copy. If the id is no longer found, or the result is not 1, nothing
		// opens.
		final MarchData current = DataManager.getInstance().findById(this.march.id);
		if (message.result == 1 && current != null)
		{
			// Parented to whichever popup is current when the reply arrives.
			new DetailPanel(GameActivity.instance, BasePopup.getCurrent(), current, 0).showPanel();
		}
	}
}
