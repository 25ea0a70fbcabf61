/*
 * Plain holder for one member's name and amount inside an OfficerGroup.
 */
package com.belleria.war2victory.data.net.model;

/** 记录中的一员 */
public final class GroupMember {
	public String name;
	public int amount;
}
