/*
 * Closes a session under ID G4 with its start time and length. The caller passes the duration in
 * milliseconds. setEventOccurTime dates the event to the real end of the session instead of its
 * construction.
 */
package com.tendcloud.tenddata.lifecycle;

import com.tendcloud.tenddata.PlayerInfo;

public final class SessionEndEvent extends Event {

	private String gameSessionId;
	private String userId;
	private int level;
	private String gameServer;
	private long gameSessionStart;
	private long duration;

	@Override
	protected final void fillParams() {
		putParam("gameSessionID", this.gameSessionId).putParam("userID", this.userId).putParam("level", this.level).putParam("gameServer", this.gameServer).putParam("gameSessionStart",
				this.gameSessionStart).putParam("duration", this.duration / 1000L);
	}

	public SessionEndEvent(String gameSessionId, PlayerInfo lastPlayerInfo, long gameSessionStart, long duration) {
		super("G4");
		this.gameSessionId = gameSessionId;
		userId = lastPlayerInfo.getUserId();
		level = lastPlayerInfo.getLevel();
		gameServer = lastPlayerInfo.getGameServer();
		this.gameSessionStart = gameSessionStart;
		this.duration = duration;
	}

	public final void setEventOccurTime(long time) {
		this.eventOccurTime = time;
	}
}
