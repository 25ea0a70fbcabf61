/*
 * First main button. A tap requests packets 25001, 1005 and 1017 with the button as the listener,
 * and the reply opens a new DispatchDialog.
 */
package com.belleria.war2victory.game.ui.mainui.buttons;

import android.content.Context;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.MessageListener;
import com.belleria.war2victory.data.net.NetMessage;
import com.belleria.war2victory.game.ui.dispatch.DispatchDialog;
import com.belleria.war2victory.game.ui.mainui.button.MainUiButton;

/**
 * 主界面的第一个按钮：出征。先取出征列表 (25001)、玩家信息 (1005) 和资料 (1017)，再打开出征面板
 */
public final class DispatchMainButton extends MainUiButton implements MessageListener {

	public DispatchMainButton(Context context) {
		super(context, 0);
		setLabelRes(StringIds.dispatchTitle);
		setIconRes(DrawableIds.main_first);
	}

	@Override
	public void onClick() {
		// The three packets are asked for in one request, and the reply comes back through
		// onMessage.
		DataCenter.getInstance().request(true, this, new int[] { 25001, 1005, 1017 });
	}

	@Override
	public void onMessage(NetMessage message) {
		// Opens the dialog on any reply, without checking the result.
		GameActivity.instance.hideLoading();
		new DispatchDialog().showPanel();
	}
}
