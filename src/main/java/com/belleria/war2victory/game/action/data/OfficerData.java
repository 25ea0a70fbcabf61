/*
 * The caller passes the type (25, 26 or 27); officerId is set afterwards.
 */
package com.belleria.war2victory.game.action.data;

/**
 * 武将的任命、进化、罢免 (25, 26, 27)
 */
public final class OfficerData extends ActionData {
	public long officerId;

	public OfficerData(final int type) {
		super(type);
	}
}
