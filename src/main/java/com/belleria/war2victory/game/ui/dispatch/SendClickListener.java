/*
 * On confirm, shows loading and writes the AmountPanel slider's value, its min plus progress, into
 * the shared 1007 packet. It then requests that packet with the panel as listener, so the reply
 * goes to the panel.
 */
package com.belleria.war2victory.game.ui.dispatch;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.player.SendTroopsMessage;

/**
 * 出征确认按键监听器。
 * 
 *
 */
final class SendClickListener implements View.OnClickListener {
	
	final AmountPanel panel;
	
	SendClickListener(AmountPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onClick(View view) {
		GameActivity.instance.showLoading();

		int amount = panel.seekBar.getValue();
		SendTroopsMessage msg = (SendTroopsMessage) DataCenter.getInstance().getPacket(1007);
		msg.setAmount(amount);
		
		DataCenter.getInstance().request(false, this.panel, new int[] { 1007 });
	}
}
