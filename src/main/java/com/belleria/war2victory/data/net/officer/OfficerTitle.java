package com.belleria.war2victory.data.net.officer;

/** 主将的头衔 */
public final class OfficerTitle {
	/** 出征的费用加成 (百分数) */
	public int costBonus;
}
