/*
 * Sends a request for the timed-task list and, when the reply arrives, makes the currently open
 * popup resume so it redraws from the new data.
 */
package com.belleria.war2victory.game.model;

import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.MessageListener;
import com.belleria.war2victory.data.net.NetMessage;
import com.belleria.war2victory.game.ui.popup.BasePopup;

/** 限时任务: 重新取任务列表 (16001), 打开的面板随之刷新 */
public final class TaskManager implements MessageListener {
	/**
	 * Shared instance; it is also the listener that is passed to the request.
	 */
	private static final TaskManager instance = new TaskManager();

	public static TaskManager getInstance() {
		return instance;
	}

	/**
	 * Asks the DataCenter for type 16001 and registers this object as the listener, so onMessage
	 * runs once the reply comes in.
	 */
	public void refresh() {
		DataCenter.getInstance().request(false, this, new int[] {16001});
	}

	@Override
	public void onMessage(final NetMessage message) {
		// The message parameter is ignored. The open popup reads the updated data itself when it
		// resumes.
		BasePopup.resumeCurrent();
	}
}
