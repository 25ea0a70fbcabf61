/*
 * Abstract base whose subclasses supply start and isEnabled; it has no shared logic.
 */
package com.belleria.war2victory.game.core;

/**
 * 进入游戏后的提示处理器
 */
public abstract class BasePromptHandler {
	public abstract void start();

	public abstract boolean isEnabled();
}
