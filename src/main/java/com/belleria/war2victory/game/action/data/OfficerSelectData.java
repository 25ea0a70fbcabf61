/*
 * The caller passes the type (23); officerId is set afterwards.
 */
package com.belleria.war2victory.game.action.data;

/**
 * 选择武将 (23)
 */
public final class OfficerSelectData extends ActionData {
	public long officerId;

	public OfficerSelectData(final int type) {
		super(type);
	}
}
