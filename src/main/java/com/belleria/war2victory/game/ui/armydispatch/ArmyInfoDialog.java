/*
 * Message dialog whose text is armyInfoFormat filled with name, rank, hp, speed, range, info, exp,
 * morale, cost and upkeep in that order, so the format's placeholders must follow that order.
 */
package com.belleria.war2victory.game.ui.armydispatch;

import android.content.Context;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.data.net.army.ArmyInfo;
import com.belleria.war2victory.game.ui.dialog.MessageDialog;

/**
 * The army's figures in one message.
 */
final class ArmyInfoDialog extends MessageDialog {
	ArmyInfoDialog(Context context, ArmyInfo army) {
		super(context.getString(StringIds.armyInfoFormat, army.armyName, army.rank, army.hp, army.speed, army.range,
				army.info, army.exp, army.morale, army.cost, army.upkeep));
	}
}
