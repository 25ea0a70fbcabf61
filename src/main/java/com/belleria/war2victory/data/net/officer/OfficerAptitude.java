/*
 * Plain holder for one aptitude's state flag and text, read by OfficerRecords.
 */
package com.belleria.war2victory.data.net.officer;

/** 资质: state 1 为具备 */
public final class OfficerAptitude {
	public int state;
	public String text;
}
