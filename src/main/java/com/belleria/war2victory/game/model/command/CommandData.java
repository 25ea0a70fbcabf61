/*
 * Collects the fields of one command before it is sent. The owner popup, when set, is refreshed
 * after a successful reply.
 */
package com.belleria.war2victory.game.model.command;

import com.belleria.war2victory.game.ui.popup.BasePopup;

/** 一条命令 (93 对目标, 94 对行军): 目标与选项, 回应后刷新发出它的界面 */
public final class CommandData {
	public int commandType;
	public long targetId;
	public Object target;
	public Object payload;
	public int option;
	/** 发出命令的界面, 可为null */
	public BasePopup owner;
	public long selectId;
}
