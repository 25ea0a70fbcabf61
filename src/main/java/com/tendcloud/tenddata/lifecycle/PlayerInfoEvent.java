/*
 * Captures a player's profile under ID G7, tied to a session ID. MainHandler stores one when a new
 * player takes over. Gender and account type are kept as their integer values, copied at
 * construction, so later changes to the PlayerInfo do not alter an event that is already built.
 */
package com.tendcloud.tenddata.lifecycle;

import com.tendcloud.tenddata.PlayerInfo;

public final class PlayerInfoEvent extends Event {

	private String gameSessionId;
	private String userId;
	private int level;
	private int sex;
	private String account;
	private int accountType;
	private String gameServer;
	private int age;

	@Override
	protected final void fillParams() {
		putParam("gameSessionID", this.gameSessionId).putParam("userID", this.userId).putParam("level", this.level).putParam("sex", this.sex).putParam("account", this.account)
				.putParam("accountType", this.accountType).putParam("gameServer", this.gameServer).putParam("age", this.age);
	}

	public PlayerInfoEvent(String gameSessionId, PlayerInfo playerInfo) {
		super("G7");

		this.gameSessionId = gameSessionId;
		this.userId = playerInfo.getUserId();
		this.level = playerInfo.getLevel();
		// getGender and getAccountType must return non-null values, since getValue is called on
		// them directly.
		this.sex = playerInfo.getGender().getValue();
		this.accountType = playerInfo.getAccountType().getValue();
		this.gameServer = playerInfo.getGameServer();
		this.account = playerInfo.getAccount();
		this.age = playerInfo.getAge();
	}
}
