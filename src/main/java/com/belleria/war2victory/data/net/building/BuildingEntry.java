package com.belleria.war2victory.data.net.building;

/** 建筑: 类型和等级 */
public final class BuildingEntry {
	public int kind;
	public int level;
}
