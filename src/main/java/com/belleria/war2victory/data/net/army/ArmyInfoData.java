/*
 * Decodes the 10005 reply into a fresh list of ArmyData and offers lookup by army type.
 */
package com.belleria.war2victory.data.net.army;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

import java.util.ArrayList;

/** 10005: 玩家各兵种的军队 */
public final class ArmyInfoData extends NetMessage {
	public final ArrayList<ArmyData> armies = new ArrayList<ArmyData>();

	public ArmyInfoData() {
		this.type = 10005;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		// A failing result reads nothing and keeps the previous list, so armies may still hold an
		// earlier reply.
		if (this.result != 1) {
			return;
		}
		this.armies.clear();
		final int count = buffer.readInt();
		for (int i = 0; i < count; i++) {
			final ArmyData army = new ArmyData();
			army.name = buffer.readString("UTF-8");
			army.type = buffer.readInt();
			army.usingCount = buffer.readInt();
			army.itemCount = buffer.readInt();
			this.armies.add(army);
		}
	}

	/** 该兵种的军队, 没有 (已解散) 为null */
	public ArmyData findArmy(final int type) {
		for (final ArmyData army : this.armies) {
			if (army.type == type) {
				return army;
			}
		}
		return null;
	}
}
