package com.belleria.war2victory.data.net.player;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;
import com.belleria.war2victory.data.net.city.CityEntry;

/** 1017: 进入游戏的玩家状态, 含主城 */
public final class PlayerData extends NetMessage {
	/** 1 = 已进入游戏 */
	public int state;
	public long playerId;
	public String nickName;
	/** 主城 (id, name, x, y) */
	public CityEntry homeCity;
	public long currentCityId;
	/** 积分 */
	public int points;

	public PlayerData() {
		this.type = 1017;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		if (this.result <= 0) {
			return;
		}
		this.state = buffer.readInt();
		this.playerId = buffer.readLong();
		this.nickName = buffer.readString("UTF-8");
		this.homeCity = CityEntry.read(buffer);
		this.currentCityId = buffer.readLong();
		this.points = buffer.readInt();
	}
}
