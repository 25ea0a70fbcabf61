/*
 * Sets only the city id; value stays 0 when encoded.
 */
package com.belleria.war2victory.data.net.army;

/** 11021: 取消一座城的调动 */
public final class TransferCancelRequest extends ArmyRequest {
	public TransferCancelRequest() {
		super(11021);
	}

	public void setCityId(final long cityId) {
		this.id = cityId;
	}
}
