/*
 * Fourth main button. A tap requests packets 19005 and 15006 with the button itself as the
 * listener, and the reply opens the BatchPanel.
 */
package com.belleria.war2victory.game.ui.mainui.buttons;

import android.content.Context;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.MessageListener;
import com.belleria.war2victory.data.net.NetMessage;
import com.belleria.war2victory.game.ui.mainui.button.MainUiButton;
import com.belleria.war2victory.game.ui.release.BatchPanel;

/**
 * 主界面的第四个按钮：部队管理。先取放生列表 (19005) 和地图上的部队 (15006)，再打开管理窗口
 */
public final class ArmyMainButton extends MainUiButton implements MessageListener {

	public ArmyMainButton(Context context) {
		super(context, 0);
		setLabelRes(StringIds.batch_panel_title);
		setIconRes(DrawableIds.main_fourth);
	}

	@Override
	public void onClick() {
		// The reply comes back through onMessage on this button.
		DataCenter.getInstance().request(true, this, new int[] { 19005, 15006 });
	}

	@Override
	public void onMessage(NetMessage message) {
		// Hides the loading indicator and opens the panel on any reply, whatever its result.
		GameActivity.instance.hideLoading();
		new BatchPanel(getContext()).showPanel();
	}
}
