/*
 * The caller passes the type (36); officerId is set afterwards.
 */
package com.belleria.war2victory.game.action.data;

/**
 * 武将晋升 (36)
 */
public final class OfficerPromoteData extends ActionData {
	public long officerId;

	public OfficerPromoteData(final int type) {
		super(type);
	}
}
