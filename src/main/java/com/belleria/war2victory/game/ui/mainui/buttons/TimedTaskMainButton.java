/*
 * Sixth main button. A tap requests packet 16001, and the reply builds a single-tab TabbedDialog
 * around a TimedTaskPanel and shows it.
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
import com.belleria.war2victory.game.ui.popup.TabbedDialog;
import com.belleria.war2victory.game.ui.timedtask.TimedTaskPanel;

/**
 * 主界面的第六个按钮：限时任务。先取任务（16001），回应到时打开任务面板
 */
public final class TimedTaskMainButton extends MainUiButton implements MessageListener {

	public TimedTaskMainButton(Context context) {
		super(context, 0);
		setLabelRes(StringIds.timed_task_title);
		setIconRes(DrawableIds.main_sixth);
	}

	@Override
	public void onClick() {
		DataCenter.getInstance().request(true, this, new int[] {16001});
	}

	@Override
	public void onMessage(NetMessage message) {
		GameActivity.instance.hideLoading();
		// A fresh dialog with no parent is built for every reply.
		final TabbedDialog panel = new TabbedDialog(getContext(), null, (byte) 0) {
		};
		panel.setTitleRes(StringIds.timed_task_title);
		panel.addTab(new TimedTaskPanel(getContext()));
		// The tab is added before onLoad, and onLoad runs before showPanel, the same order
		// ItemResultPopup follows.
		panel.onLoad();
		panel.showPanel();
	}
}
