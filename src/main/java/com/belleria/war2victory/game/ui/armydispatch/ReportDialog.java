/*
 * Fetches an army's report. start shows loading, fills the cached 11053 command with the army id
 * and sends it. onMessage hides loading and shows the reply's text through ActionSender. The
 * result field is never read, so a failed reply shows its message the same way.
 */
package com.belleria.war2victory.game.ui.armydispatch;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.MessageListener;
import com.belleria.war2victory.data.net.NetMessage;
import com.belleria.war2victory.data.net.army.ArmyCommand;
import com.belleria.war2victory.util.ActionSender;

/**
 * The army's report: asks it (11053) and shows the server's text.
 */
final class ReportDialog implements MessageListener {
	void start(long armyId) {
		GameActivity.instance.showLoading();
		((ArmyCommand) DataCenter.getInstance().getPacket(11053)).set(armyId, "");
		DataCenter.getInstance().request(false, this, new int[] { 11053 });
	}

	@Override
	public void onMessage(NetMessage message) {
		GameActivity.instance.hideLoading();
		ActionSender.show(message.message, null);
	}
}
