package com.belleria.war2victory.data.net.event;

/**
 * 游戏事件：EventBus 按类型分派给注册的监听器
 */
public class GameEvent {
	/** 事件类型 */
	public int type;
}
