package com.belleria.war2victory.game.event;

/**
 * 新闻类的事件处理器（HandlerFactory 类别 1；这个版本里这一类没有动作）
 */
public final class NewsHandler implements EventHandler {
}
