/*
 * Plain record that CityListData fills field by field for each city in its reply.
 */
package com.belleria.war2victory.data.net.city;

/** 2005 的一座城 */
public final class CityInfo {
	public long id;
	public String name;
	/** 所在的区 */
	public String district;
	public int icon;
	public int population;
	public int level;
	/** 0 城镇, 1 要塞 */
	public int type;
	public int resource;
}
