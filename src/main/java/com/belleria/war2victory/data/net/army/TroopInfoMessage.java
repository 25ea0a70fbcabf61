/*
 * Reads one troop-type byte only when result is 1; any other result keeps the previous value.
 */
package com.belleria.war2victory.data.net.army;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

/** 5024: 玩家部队的兵种类型 */
public final class TroopInfoMessage extends NetMessage {
	public byte troopType;

	public TroopInfoMessage() {
		this.type = 5024;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		if (this.result == 1) {
			this.troopType = buffer.readByte();
		}
	}
}
