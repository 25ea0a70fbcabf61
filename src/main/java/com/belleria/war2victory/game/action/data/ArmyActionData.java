/*
 * Army action whose action code also serves as its ActionData type. The other fields are public
 * and filled in by the caller after construction.
 */
package com.belleria.war2victory.game.action.data;

import com.belleria.war2victory.game.model.MapPoint;
import com.belleria.war2victory.game.ui.popup.BasePopup;

/**
 * 军队的动作 (ArmyHandler): 112 占领, 113/115 行军检查, 114 在面板仍在时占领, 116 已占的据点
 */
public final class ArmyActionData extends ActionData {
	public int action;
	public MapPoint position;
	/** 发起动作的面板 */
	public BasePopup popup;
	/** 114 的对话框开在它上面 */
	public BasePopup sourcePopup;
	/** 113: 只刷新面板, 不开确认 */
	public boolean refreshOnly;
	/** 位置上限对话框的目标 */
	public long limitTarget;

	public ArmyActionData(final int action) {
		// action starts equal to getType, but reassigning action later does not change getType.
		super(action);
		this.action = action;
	}
}
