/*
 * The same player snapshot as the G7 profile event, under ID G3, plus an interval. SessionManager
 * stores one every time it starts a session.
 */
package com.tendcloud.tenddata.lifecycle;

import com.tendcloud.tenddata.PlayerInfo;

public final class PlayerInfoIntervalEvent extends Event {

	private String gameSessionId;
	private String userId;
	private int level;
	private int sex;
	private String account;
	private int accountType;
	private String gameServer;
	private int age;
	private int interval;

	@Override
	protected final void fillParams() {
		this.putParam("gameSessionID", this.gameSessionId).putParam("userID", this.userId).putParam("level", this.level).putParam("sex", this.sex).putParam("account", this.account)
				.putParam("accountType", this.accountType).putParam("gameServer", this.gameServer).putParam("age", this.age).putParam("interval", this.interval);
	}

	public PlayerInfoIntervalEvent(String gameSessionId, PlayerInfo playerInfo, int interval) {
		super("G3");
		this.gameSessionId = gameSessionId;
		userId = playerInfo.getUserId();
		level = playerInfo.getLevel();
		sex = playerInfo.getGender().getValue();
		accountType = playerInfo.getAccountType().getValue();
		gameServer = playerInfo.getGameServer();
		account = playerInfo.getAccount();
		age = playerInfo.getAge();
		// Seconds from the previous pause to this session's start. It is 0 when the old session
		// had no recorded pause or was ended by a player change.
		this.interval = interval;
	}
}
