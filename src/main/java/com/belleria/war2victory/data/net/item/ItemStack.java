package com.belleria.war2victory.data.net.item;

/** 道具和数量 */
public final class ItemStack {
	public int id;
	public int count;
}
