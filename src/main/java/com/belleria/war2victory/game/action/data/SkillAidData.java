/*
 * The caller passes the type (81); the officer, skill and target ids are set afterwards.
 */
package com.belleria.war2victory.game.action.data;

/**
 * 武将的技能援助 (81)
 */
public final class SkillAidData extends ActionData {
	public long officerId;
	public int skillId;
	public long targetId;

	public SkillAidData(final int type) {
		super(type);
	}
}
