package com.belleria.war2victory.game.event;

/**
 * 装备类的事件处理器（HandlerFactory 类别 4；这个版本里这一类没有动作）
 */
public final class EquipmentHandler implements EventHandler {
}
