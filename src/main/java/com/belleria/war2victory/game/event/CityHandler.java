package com.belleria.war2victory.game.event;

/**
 * 城市类的事件处理器（HandlerFactory 类别 2；这个版本里这一类没有动作）
 */
public final class CityHandler implements EventHandler {
}
