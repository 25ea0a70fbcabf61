/*
 * Carries one player action as an event. The constructor copies session ID, user ID, level and
 * server out of a PlayerInfo. buildEventData serialises these fields and the action map directly
 * instead of using the shared parameter map, which is why fillParams stays empty.
 */
package com.tendcloud.tenddata.lifecycle;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.tendcloud.tenddata.PlayerInfo;

public final class ActionEvent extends Event {
	private String gameSessionId;
	private String userId;
	private int level;
	private String gameServer;
	private String actionId;
	/**
	 * Never null after construction, so the nested JSON object for actionData can always be built.
	 */
	private Map actionData;

	@Override
	protected final void fillParams() {
	}

	@Override
	protected final JSONObject buildEventData() {
		JSONObject jsEventData = null;
		try {
			jsEventData = new JSONObject().put("gameSessionID", this.gameSessionId).put("userID", this.userId).put("level", this.level).put("gameServer", this.gameServer).put("actionID", this.actionId).put("actionData",
					new JSONObject(this.actionData));
		} catch (JSONException e) {
		}
		// Null when any put throws JSONException.
		return jsEventData;
	}

	public ActionEvent(String gameSessionId, PlayerInfo player, String actionId, Map actionData) {
		super("G8");
		this.gameSessionId = gameSessionId;
		userId = player.getUserId();
		level = player.getLevel();
		gameServer = player.getGameServer();
		this.actionId = actionId;
		this.actionData = actionData;
		if (this.actionData == null)
			this.actionData = new HashMap();
	}
}
