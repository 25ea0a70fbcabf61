/*
 * Plain holder for one detail entry's title, int value and text, read in that order.
 */
package com.belleria.war2victory.data.net.officer;

/** 说明条目 */
public final class OfficerDetailEntry {
	public String title;
	public int value;
	public String text;
}
