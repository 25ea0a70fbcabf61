package com.belleria.war2victory.game;

import com.belleria.war2victory.data.net.event.GameEvent;

/**
 * 事件分派任务
 */
final class DispatchTask implements Runnable {
	/** 事件监听器 */
	final EventListener listener;
	/** 事件对象 */
	final GameEvent event;
	/** 游戏事件调度器 */
	final EventBus bus;

	/**
	 * 构造函数
	 * @param bus      事件调度器
	 * @param listener 事件监听器
	 * @param event    事件对象
	 */
	DispatchTask(final EventBus bus, final EventListener listener, final GameEvent event) {
		this.bus = bus;
		this.listener = listener;
		this.event = event;
	}

	@Override
	public final void run() {
		// Runs on the handler thread, after dispatchPending has returned.
		this.listener.onEvent(event);
	}
}
