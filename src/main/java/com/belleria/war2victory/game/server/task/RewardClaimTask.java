package com.belleria.war2victory.game.server.task;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.data.message.DataCenter;
import com.belleria.war2victory.data.message.NetMessage;
import com.belleria.war2victory.data.message.world.RewardClaimMessage;
import com.belleria.war2victory.game.ui.mainui.MainInterface;
import com.belleria.war2victory.game.ui.popup.BasePopup;
import com.belleria.war2victory.tool.ActionSender;

public final class RewardClaimTask extends NetTask {
	public int amount = 0;

	public RewardClaimTask(int amount) {
		this.amount = amount;
		init();
	}

	@Override
	public final void sendRequest() {
		((RewardClaimMessage) DataCenter.getInstance().getMessage(5043)).amount = amount;
		dataCenter.send(false, this, new int[] { 5043, 1005 });
	}

	@Override
	public final void handleResponse(final NetMessage msg) {
		if(1005 == msg.id){
			ActionSender.send(StringIds.rewardClaimConfirm, new RewardClaimClickListener(this));
		}else if(5043 == msg.id){
			// Result 1 asks for 1005, whose reply shows a confirm prompt. Result 2 reports the
			// claim. Any other value shows the server's error text.
			if(msg.result == 1){
				dataCenter.send(false, this, new int[] { 1005 });
			}else if(msg.result == 2){
				activity.hideLoading();
				BasePopup.refreshOpen();
				MainInterface.getInstance().noticeBar.show(StringIds.rewardClaimed);
			}else{
				activity.hideLoading();
				BasePopup.refreshOpen();
				MainInterface.getInstance().noticeBar.show(msg.errorText);
			}
		}
	}

	@Override
	public final void reload() {
		activity.showLoading();
		sendRequest();
	}
}
