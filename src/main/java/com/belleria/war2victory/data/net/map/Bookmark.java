/*
 * Holds one bookmark. The name and icon fields of every kind are filled with the same values by
 * BookmarkListMessage.decode.
 */
package com.belleria.war2victory.data.net.map;

/** 书签: 0 资源地, 1/2 城市, 3 核设施, 4 NPC */
public final class Bookmark {
	public int x;
	public int y;
	public int kind;
	public int resourceType;
	public String cityName;
	public int cityIcon;
	public String nuclearName;
	public int nuclearIcon;
	public String npcName;
	public int npcIcon;
}
