package com.belleria.war2victory.game;

import com.belleria.war2victory.data.net.event.GameEvent;

/**
 * 事件监听器
 */
public interface EventListener {
	/** 
	 * 事件触发
	 * @param event
	 */
	void onEvent(GameEvent event);
}
