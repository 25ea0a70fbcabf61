/*
 * The caller supplies the type (80), and all fields are public and set after construction.
 */
package com.belleria.war2victory.game.action.data;

/**
 * 武将移动 (80): 付费方式 1 用金币, 费用, 目标
 */
public final class OfficerMoveData extends ActionData {
	public long officerId;
	public int payType;
	public int cost;
	public long target;

	public OfficerMoveData(final int type) {
		super(type);
	}
}
