/*
 * A single callback through which an ActionData reaches its handler.
 */
package com.belleria.war2victory.game.action.data;

/**
 * 动作数据的处理器
 */
public interface ActionDataHandler {
	void handleResponse(ActionData response);
}
