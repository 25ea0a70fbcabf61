/*
 * Plain pair of a troop category and its bonus percentage.
 */
package com.belleria.war2victory.data.net.army;

/** 11042 的一项: 兵种类别 (1 到 3) 和它的加成 (百分数) */
public final class TroopEntry {
	public int type;
	public int rate;
}
