package com.belleria.war2victory.game.event;

/**
 * 地图类的事件处理器（HandlerFactory 类别 8；这个版本里这一类没有动作）
 */
public final class MapHandler implements EventHandler {
}
