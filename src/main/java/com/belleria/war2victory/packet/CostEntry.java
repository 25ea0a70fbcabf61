package com.belleria.war2victory.packet;

/**
 * 花费
 */
public final class CostEntry {
	/** 花费类型 */
	public byte type;
	/** 花费额度 */
	public int amount;
}
