package com.belleria.war2victory.game.event;

/**
 * 游戏事件类型
 */
public enum GameEventType {
	/** 每秒一次的计时 */
	TIMER_TICK
}
