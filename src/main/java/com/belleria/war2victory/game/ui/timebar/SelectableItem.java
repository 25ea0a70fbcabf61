/*
 * Plain mutable holder with public fields and no behaviour; every field starts at its Java
 * default.
 */
package com.belleria.war2victory.game.ui.timebar;

/**
 * 时间条列表的一项: 名字, 剩余与总时间 (秒), 是否已停
 */
public final class SelectableItem {
	public long id;
	public String name;
	public long leftTime;
	public long totalTime;
	public boolean stopped;
}
