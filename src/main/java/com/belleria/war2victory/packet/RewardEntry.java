package com.belleria.war2victory.packet;

/**
 * 奖励
 */
public final class RewardEntry {
	/** 道具名称 */
	public String name;
	/** 道具数量 */
	public int count;
	/** 附加值 */
	public int extra;
}
