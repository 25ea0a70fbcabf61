/*
 * Plain holder for one army row read by OfficerListData; its fields are declared in the order they
 * are read.
 */
package com.belleria.war2victory.data.net.officer;

/** 15006 的一个部队: 军官所在的地图格, 状态与剩余时间 */
public final class OfficerEntry {
	public int id;
	/** 统领的名字, "--" 没有 */
	public String leaderName;
	public int leaderIcon;
	/** 武将类型: ItemTables.typeNames 的序号 */
	public int nameIndex;
	public int x;
	public int y;
	public int level;
	/** ItemTables.stateNames 的序号, 2 召回中 */
	public int state;
	/** 剩余时间 (毫秒) */
	public long remainTime;
}
