/*
 * Singleton lookup for custom event handlers by kind; getHandler ignores the kind and returns null
 * every time.
 */
package com.belleria.war2victory.game.custom;

import com.belleria.war2victory.game.event.EventHandler;

/**
 * 定制的事件处理器 (按类别), 代替 HandlerFactory 的默认处理器; 这个版本没有定制的处理器
 */
public final class HandlerRegistry {
	private static final HandlerRegistry instance = new HandlerRegistry();

	public static HandlerRegistry getInstance() {
		return instance;
	}

	/** 该类别的定制处理器, 没有为null */
	public EventHandler getHandler(final int kind) {
		return null;
	}
}
