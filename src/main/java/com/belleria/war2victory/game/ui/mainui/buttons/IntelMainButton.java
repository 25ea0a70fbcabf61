/*
 * Fifth main button. A tap requests packets 15015, 19007, 19008 and 2027, and the reply opens the
 * tabbed info window, whose tabs read those packets.
 */
package com.belleria.war2victory.game.ui.mainui.buttons;

import android.content.Context;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.MessageListener;
import com.belleria.war2victory.data.net.NetMessage;
import com.belleria.war2victory.game.ui.infolist.TabbedInfoPanel;
import com.belleria.war2victory.game.ui.mainui.button.MainUiButton;

/**
 * 主界面的第五个按钮：情报。先取行军 (15015)、情报 (19007, 19008) 和汇总 (2027)，再打开情报窗口
 */
public final class IntelMainButton extends MainUiButton implements MessageListener {

	public IntelMainButton(Context context) {
		super(context, 0);
		setLabelRes(StringIds.intelTitle);
		setIconRes(DrawableIds.main_fifth);
	}

	@Override
	public void onClick() {
		// The reply comes back to onMessage on this button.
		DataCenter.getInstance().request(true, this, new int[] { 15015, 19007, 19008, 2027 });
	}

	@Override
	public void onMessage(NetMessage message) {
		// Opens the window on any reply, whatever its result.
		GameActivity.instance.hideLoading();
		new TabbedInfoPanel().showPanel();
	}
}
