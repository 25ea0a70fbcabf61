/*
 * Fills the command packet chosen by CommandData.commandType, sends it together with a march
 * reload (15015) in one batch, and then reports the outcome in the tip bar. Call execute() (from
 * NetTask) to start it. The reply comes back through onMessage into handleResponse.
 */
package com.belleria.war2victory.game.model.command;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.data.net.NetMessage;
import com.belleria.war2victory.data.net.command.CommandPacket;
import com.belleria.war2victory.game.server.task.NetTask;
import com.belleria.war2victory.game.ui.mainui.MainInterface;

/** 发出一条命令 (类型为命令号) 并重取行军 (15015), 回应后提示并刷新发出它的界面 */
public final class CommandExecutor extends NetTask {
	/**
	 * Read for the packet fields when sending, and for the owner when handling the reply.
	 */
	private final CommandData data;
	/**
	 * Passed as the first argument of DataCenter.request instead of calling
	 * activity.showLoading().
	 */
	private final boolean showLoading;

	public CommandExecutor(final CommandData data, final boolean showLoading) {
		this.data = data;
		this.showLoading = showLoading;
	}

	@Override
	public void sendRequest() {
		// The DataCenter keeps one packet object per type, so filling it here sets what the
		// following request will encode.
		final CommandPacket packet = (CommandPacket) dataCenter.getPacket(data.commandType);
		packet.targetId = data.targetId;
		packet.option = data.option;
		packet.selectId = data.selectId;
		// 15015 is listed last, so the batch's final reply, which handleResponse receives, is the
		// march list rather than the command reply.
		dataCenter.request(showLoading, this, new int[] {data.commandType, 15015});
	}

	@Override
	public void reload() {
		// Overrides NetTask.reload so that execute() goes straight to sending without calling
		// activity.showLoading().
		sendRequest();
	}

	@Override
	public void handleResponse(final NetMessage marches) {
		// The parameter holds the marches, so the command's own result is read from the shared
		// packet of commandType.
		final NetMessage message = dataCenter.getPacket(data.commandType);
		activity.hideLoading();
		// Any result other than 1 shows the server's text and returns early, so the owner popup is
		// not refreshed on failure.
		if (message.result != 1) {
			MainInterface.getInstance().tipView.show(message.message);
			return;
		}
		MainInterface.getInstance().tipView.show(StringIds.command_sent);
		if (data.owner != null) {
			data.owner.refresh();
		}
	}
}
