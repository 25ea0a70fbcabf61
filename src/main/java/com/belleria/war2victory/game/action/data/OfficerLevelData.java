/*
 * The caller passes type 28 or 29; officerId is set after construction.
 */
package com.belleria.war2victory.game.action.data;

/**
 * 武将的加速与升级 (28, 29)
 */
public final class OfficerLevelData extends ActionData {
	public long officerId;

	public OfficerLevelData(final int type) {
		super(type);
	}
}
