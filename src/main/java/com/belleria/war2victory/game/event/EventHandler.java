package com.belleria.war2victory.game.event;

/**
 * 事件处理器：处理一类动作（HandlerFactory 按类别给出）
 */
public interface EventHandler {
}
