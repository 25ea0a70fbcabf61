/*
 * Reads the role's id, nickname, nation and level on a positive result, and also copies the id and
 * nation into the static AccountData fields.
 */
package com.belleria.war2victory.data.net.player;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.AccountData;
import com.belleria.war2victory.data.net.NetMessage;

/** 6: 角色基本信息 */
public final class RolePacket extends NetMessage {
	public long playerId;
	public String nickName;
	public int nation;
	public int level;

	public RolePacket() {
		this.type = 6;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		if (this.result > 0) {
			this.playerId = buffer.readLong();
			this.nickName = buffer.readString("UTF-8");
			this.nation = buffer.readInt();
			this.level = buffer.readInt();
			// The globals are set only on a positive result and only after all four reads succeed.
			AccountData.playerId = this.playerId;
			AccountData.faction = this.nation;
		}
	}
}
