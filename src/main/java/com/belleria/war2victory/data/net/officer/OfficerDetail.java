/*
 * Plain holder for an officer's type name with its counted aptitudes and entries. Once
 * OfficerRecords fills it, each count equals the size of its list.
 */
package com.belleria.war2victory.data.net.officer;

import java.util.ArrayList;

/** 武将详情: 类型, 资质, 说明条目 */
public final class OfficerDetail {
	public String typeName;
	public int aptitudeCount;
	public ArrayList<OfficerAptitude> aptitudes = new ArrayList<OfficerAptitude>();
	public int entryCount;
	public ArrayList<OfficerDetailEntry> entries = new ArrayList<OfficerDetailEntry>();
}
