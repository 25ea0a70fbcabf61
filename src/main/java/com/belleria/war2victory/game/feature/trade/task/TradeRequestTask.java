/*
 * NetTask that copies a TradeRequestData into the shared ArmyCommand for type 11052 and then
 * requests that type. The answer hides the loading view and shows the server's message as a tip.
 */
package com.belleria.war2victory.game.feature.trade.task;

import com.belleria.war2victory.data.net.NetMessage;
import com.belleria.war2victory.data.net.army.ArmyCommand;
import com.belleria.war2victory.game.feature.trade.data.TradeRequestData;
import com.belleria.war2victory.game.server.task.NetTask;
import com.belleria.war2victory.game.ui.mainui.MainInterface;

/** 发出一支军队的交易请求 (11052), 显示服务器的回答 */
public final class TradeRequestTask extends NetTask {
	private final TradeRequestData data;

	public TradeRequestTask(final TradeRequestData data) {
		this.data = data;
	}

	@Override
	public void sendRequest() {
		((ArmyCommand) dataCenter.getPacket(11052)).set(data.armyId, data.armyName, data.ownerId, data.type);
		// The packet must be filled before this call because the request names only the type
		// number; set takes armyName ahead of ownerId and type.
		dataCenter.request(false, this, new int[] { 11052 });
	}

	@Override
	public void handleResponse(final NetMessage message) {
		activity.hideLoading();
		// Shown for every result; unlike the troop tasks, nothing is refreshed here.
		MainInterface.getInstance().tipView.show(message.message);
	}
}
