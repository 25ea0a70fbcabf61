/*
 * Claims a reward of a given amount: the amount is written into packet 5043, and 1005 and 5043 are
 * requested together. A 1005 reply shows a confirm prompt, and clicking it reloads the map. A 5043
 * reply branches on its result: 1 asks for 1005 again, 2 ends with a reward-claimed tip, and any
 * other value ends with the server's own message as the tip.
 */
package com.belleria.war2victory.game.server.task;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.NetMessage;
import com.belleria.war2victory.data.net.world.RewardClaimMessage;
import com.belleria.war2victory.game.ui.mainui.MainInterface;
import com.belleria.war2victory.game.ui.popup.BasePopup;
import com.belleria.war2victory.util.ActionSender;

public final class RewardClaimTask extends NetTask {
	/**
	 * The amount written into packet 5043 on every send, so reload repeats the same claim.
	 */
	public int amount = 0;

	public RewardClaimTask(int amount) {
		this.amount = amount;
		init();
	}

	@Override
	public final void sendRequest() {
		// 5043 goes last: the listener gets the batch's last type, and its result picks the branch
		((RewardClaimMessage) DataCenter.getInstance().getPacket(5043)).amount = amount;
		dataCenter.request(false, this, new int[] { 1005, 5043 });
	}

	@Override
	public final void handleResponse(final NetMessage msg) {
		if(1005 == msg.type){
			ActionSender.show(StringIds.rewardClaimConfirm, new RewardClaimClickListener(this));
		}else if(5043 == msg.type){
			if(msg.result == 1){
				// With result 1 the chain goes on, and the next 1005 reply opens the ActionSender
				// prompt.
				dataCenter.request(false, this, new int[] { 1005 });
			}else if(msg.result == 2){
				activity.hideLoading();
				BasePopup.resumeCurrent();
				MainInterface.getInstance().tipView.show(StringIds.rewardClaimed);
			}else{
				activity.hideLoading();
				BasePopup.resumeCurrent();
				MainInterface.getInstance().tipView.show(msg.message);
			}
		}
	}

	@Override
	public final void reload() {
		activity.showLoading();
		sendRequest();
	}
}
