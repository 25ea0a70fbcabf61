/*
 * Plain record for one dispatch, which DispatchListMessage fills in the same order the fields are
 * declared.
 */
package com.belleria.war2victory.data.net.dispatch;

/** 出征列表的一项 (25001) */
public final class DispatchItem {
	/** 出征的id */
	public int troopId;
	public int iconId;
	public String name;
	public int x;
	public int y;
	public byte level;
	/** 1 行军中, 2 已到达 */
	public int state;
	public long remainingMillis;
}
