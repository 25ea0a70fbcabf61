/*
 * Base class of UI actions. The type is fixed at construction and read back through getType to
 * route the action.
 */
package com.belleria.war2victory.game.action.data;

/**
 * 动作数据：界面发起的一个动作，按类型交给处理器
 */
public abstract class ActionData {
	private final int type;

	protected ActionData(final int type) {
		this.type = type;
	}

	public final int getType() {
		return this.type;
	}
}
