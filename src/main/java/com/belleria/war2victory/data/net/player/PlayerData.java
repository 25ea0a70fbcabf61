/*
 * Reads the player's state on entering the game, on a positive result only. Besides filling its
 * own fields, decode copies the current city id into the static AccountData.currentCityId so other
 * code can see it. The fields follow a fixed order: identity, home city, current city, profile,
 * then points.
 */
package com.belleria.war2victory.data.net.player;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.AccountData;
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
	/** 个人资料: 签名, 头像, 改名的价格 (钻石), 改名道具 (宝物) 的数量、图标、名字与说明 */
	public String desc;
	public int headId;
	public int price;
	public int cimeliaCount;
	public int cimeliaIcon;
	public String cimeliaName;
	public String cimeliaDesc;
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
		// CityEntry.read takes the home city's fields from the same stream, so this call must stay
		// between the nickname and the current city id.
		this.homeCity = CityEntry.read(buffer);
		this.currentCityId = buffer.readLong();
		// The global is written as soon as the id is read, so if a later read throws, the global
		// has already changed.
		AccountData.currentCityId = this.currentCityId;
		this.desc = buffer.readString("UTF-8");
		this.headId = buffer.readInt();
		this.price = buffer.readInt();
		this.cimeliaCount = buffer.readInt();
		this.cimeliaIcon = buffer.readInt();
		this.cimeliaName = buffer.readString("UTF-8");
		this.cimeliaDesc = buffer.readString("UTF-8");
		this.points = buffer.readInt();
	}
}
