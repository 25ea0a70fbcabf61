/*
 * Sets only the ArmyRequest id; value stays 0 when encoded.
 */
package com.belleria.war2victory.data.net.army;

/** 5007: 解散驻在一个地块上的部队 (按行军id), 部队回城 */
public final class ArmyDisbandMessage extends ArmyRequest {
	public ArmyDisbandMessage() {
		super(5007);
	}

	public void setTargetId(final long targetId) {
		this.id = targetId;
	}
}
