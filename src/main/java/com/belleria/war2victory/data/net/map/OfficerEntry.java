/*
 * Holds one officer as GotoData.decode reads it: id, name, title, avatar, status.
 */
package com.belleria.war2victory.data.net.map;

/** 地图格上部队的军官 */
public final class OfficerEntry {
	public long id;
	public String name;
	public String title;
	public int avatar;
	/** 0 空闲, 1 忙, 2 倒计时 */
	public int status;
}
