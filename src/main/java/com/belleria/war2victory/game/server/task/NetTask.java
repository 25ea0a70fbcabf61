/*
 * Provides the base for one network round trip. execute() sets up the shared DataCenter and
 * activity, shows loading and calls sendRequest. The DataCenter calls onMessage, which passes the
 * reply to handleResponse. Subclasses fill a packet in sendRequest, pass themselves as listener,
 * and read the results in handleResponse.
 */
package com.belleria.war2victory.game.server.task;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.MessageListener;
import com.belleria.war2victory.data.net.NetMessage;

/**
 * 网络任务：发送请求，按回应的类型继续。子类在构造时调用 init()
 */
public abstract class NetTask implements MessageListener {
	/**
	 * Null until init() runs, so sendRequest and handleResponse may only run after execute() or
	 * init().
	 */
	protected DataCenter dataCenter;
	protected GameActivity activity;

	public final void init() {
		dataCenter = DataCenter.getInstance();
		activity = GameActivity.instance;
	}

	/** 发送请求 */
	public abstract void sendRequest();

	/** 处理回应（一批请求的最后一个类型） */
	public abstract void handleResponse(NetMessage message);

	/** 显示加载并发送请求 */
	public void reload() {
		activity.showLoading();
		sendRequest();
	}

	public final void execute() {
		// init must run before reload, because reload uses activity and dataCenter.
		init();
		reload();
	}

	@Override
	public final void onMessage(NetMessage message) {
		handleResponse(message);
	}
}
