/*
 * Holds the player's army list from the 11027 reply and finds armies by id. decode fills the list
 * only on result 1, and setListener stores a listener on the base message.
 */
package com.belleria.war2victory.data.net.model;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.MessageListener;
import com.belleria.war2victory.data.net.NetMessage;
import com.belleria.war2victory.data.net.officer.ArmyInfo;

import java.util.ArrayList;

/** 11027: 玩家的武将 */
public final class CityManager extends NetMessage {
	public final ArrayList<ArmyInfo> armies = new ArrayList<ArmyInfo>();
	/**
	 * The count is read from the stream, and after a successful decode it equals armies.size().
	 */
	public int armyCount;

	public CityManager() {
		this.type = 11027;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		// Any other result leaves the previous list and count as they were.
		if (this.result != 1) {
			return;
		}
		this.armies.clear();
		this.armyCount = buffer.readInt();
		for (int i = 0; i < this.armyCount; i++) {
			this.armies.add(ArmyInfo.read(buffer));
		}
	}

	/** 按id找武将, 没有为null */
	public ArmyInfo findArmy(final long id) {
		// A linear scan by id: the first match wins, and the result is null if there is none.
		for (int i = 0; i < this.armies.size(); i++) {
			final ArmyInfo army = this.armies.get(i);
			if (army.id == id) {
				return army;
			}
		}
		return null;
	}

	/** 推送的 11027 交给它 */
	public void setListener(final MessageListener listener) {
		this.listener = listener;
	}
}
