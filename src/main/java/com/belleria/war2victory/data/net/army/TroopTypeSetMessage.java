/*
 * Sends a troop type through the ArmyRequest base and reads back the type the server applied.
 */
package com.belleria.war2victory.data.net.army;

import com.b.b.buffer.DynamicBuffer;

/** 5026: 设玩家部队的兵种类型; 回应设好的类型 */
public final class TroopTypeSetMessage extends ArmyRequest {
	public byte troopType;

	public TroopTypeSetMessage() {
		super(5026);
	}

	public void setTroopType(final byte troopType) {
		// The requested type goes into the inherited value field. troopType is filled only by
		// decode.
		this.value = troopType;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		// Result 1 reads a single byte. Other results defer to ArmyRequest.decode.
		if (this.result == 1) {
			this.troopType = buffer.readByte();
		} else {
			super.decode(buffer);
		}
	}
}
