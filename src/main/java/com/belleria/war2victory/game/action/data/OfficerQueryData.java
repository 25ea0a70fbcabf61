/*
 * The caller passes type 35 or 54; info and detail are public and filled in afterwards.
 */
package com.belleria.war2victory.game.action.data;

import com.belleria.war2victory.data.net.officer.ArmyInfo;

/**
 * 用金币为武将购买 (35, 54): 武将, 与 54 回应后显示的说明
 */
public final class OfficerQueryData extends ActionData {
	public ArmyInfo info;
	public String detail;

	public OfficerQueryData(final int type) {
		super(type);
	}
}
