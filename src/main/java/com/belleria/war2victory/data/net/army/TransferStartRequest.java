/*
 * Sends the source city id as the long id and the target city id as the int value.
 */
package com.belleria.war2victory.data.net.army;

/** 11036: 开始把一座城的军队调往另一座城 */
public final class TransferStartRequest extends ArmyRequest {
	public TransferStartRequest() {
		super(11036);
	}

	public void setTransfer(final long cityId, final int targetId) {
		this.id = cityId;
		this.value = targetId;
	}
}
