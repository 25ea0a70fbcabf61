package com.belleria.war2victory.packet;

import java.util.ArrayList;

/**
 * 道具项
 */
public final class ItemEntry {
	/** 道具id */
	public int id;
	/** 类型 */
	public int kind;
	/** 图标 */
	public String icon;
	/** 名称 */
	public String title;
	/** 原始数据:额度 */
	public String amountText;
	/** 额度 */
	public float amount;
	/** 品阶 */
	public int quality;
	/** 花费数量 */
	public int costCount;
	/** 花费 */
	public ArrayList<CostEntry> costs;
	/** 奖励道具数量 */
	public int rewardCount;
	/** 奖励 */
	public ArrayList<RewardEntry> rewards;
	/** 限制数量 */
	public long limit;
}
