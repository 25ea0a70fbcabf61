/*
 * Carries the source and target city ids of a troop dispatch as mutable public fields.
 */
package com.belleria.war2victory.game.logic.data;

/** 军队的调动: 从哪座城到哪座城 (-1 为取消) */
public final class TroopDispatchData {
	public long sourceId;
	public long targetId;
}
