/*
 * Plain holder for one officer record as OfficerRecords reads it: id, title, memberCount members,
 * then the detail.
 */
package com.belleria.war2victory.data.net.model;

import com.belleria.war2victory.data.net.officer.OfficerDetail;

import java.util.ArrayList;

/** 武将记录: 标题, 成员, 详情 */
public final class OfficerGroup {
	public long id;
	public String title;
	public int memberCount;
	public ArrayList<GroupMember> members = new ArrayList<GroupMember>();
	public OfficerDetail detail;
}
