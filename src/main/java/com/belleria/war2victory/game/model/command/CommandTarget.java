/*
 * Declares a receiver that applies a CommandData to itself.
 */
package com.belleria.war2victory.game.model.command;

/** 接受一条命令数据的目标 */
public interface CommandTarget {
	void apply(CommandData data);
}
