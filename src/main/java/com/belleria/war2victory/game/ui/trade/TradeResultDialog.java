/*
 * Message dialog whose text is chosen by result: 1 gives trade_done, and any other value, such as
 * 0 or -1, gives trade_failed. display shows it through DialogHelper.
 */
package com.belleria.war2victory.game.ui.trade;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.action.data.TradeData;
import com.belleria.war2victory.game.ui.dialog.DialogHelper;
import com.belleria.war2victory.game.ui.dialog.MessageDialog;

/**
 * 交易的结果：7001 的结果为1时成交
 */
public final class TradeResultDialog extends MessageDialog {

	public TradeResultDialog(GameActivity activity, int result, TradeData trade) {
		super(activity, result == 1 ? StringIds.trade_done : StringIds.trade_failed);
	}

	public void display() {
		DialogHelper.show(this);
	}
}
