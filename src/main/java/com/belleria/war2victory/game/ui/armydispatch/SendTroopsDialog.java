/*
 * Confirmation dialog for sending an army to a city. It keeps the army id, target city and
 * listener unchanged until onConfirm, which shows loading, fills the cached 11054 command and
 * sends it.
 */
package com.belleria.war2victory.game.ui.armydispatch;

import android.content.Context;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.MessageListener;
import com.belleria.war2victory.data.net.army.ArmyCommand;
import com.belleria.war2victory.game.ui.dialog.BaseDialog;
import com.belleria.war2victory.game.ui.dialog.DialogHelper;

/**
 * Asks before the army's troops go to the target city; OK sends 11054, whose reply goes to the
 * listener.
 */
final class SendTroopsDialog extends BaseDialog {
	private final long armyId;
	private final long targetCity;
	private final MessageListener listener;

	SendTroopsDialog(Context context, long armyId, long targetCity, MessageListener listener) {
		super(context, StringIds.sendTroopsConfirm);
		this.armyId = armyId;
		this.targetCity = targetCity;
		this.listener = listener;
	}

	/**
	 * Only shows the dialog; nothing is sent until confirm.
	 */
	void show() {
		DialogHelper.show(this);
	}

	@Override
	public void onConfirm() {
		GameActivity.instance.showLoading();
		((ArmyCommand) DataCenter.getInstance().getPacket(11054)).set(this.armyId, "", this.targetCity);
		// The reply goes to the caller's listener, not to this dialog, so hiding loading is left
		// to that listener; ArmyPanel does it in onMessage.
		DataCenter.getInstance().request(false, this.listener, new int[] { 11054 });
	}
}
