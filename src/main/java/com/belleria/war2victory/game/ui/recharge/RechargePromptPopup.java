/*
 * A confirm dialog for insufficient gold. On confirm, it starts the activity's prompt handler, but
 * only if that handler reports itself enabled; otherwise confirming does nothing here.
 */
package com.belleria.war2victory.game.ui.recharge;

import android.content.Context;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.core.BasePromptHandler;
import com.belleria.war2victory.game.ui.dialog.BaseDialog;

/**
 * 金币不足的提示：确定时打开充值（风味的提示处理器）
 */
public final class RechargePromptPopup extends BaseDialog {

	public RechargePromptPopup(Context context) {
		super(context, StringIds.rechargePrompt);
	}

	@Override
	public void onConfirm() {
		final BasePromptHandler handler = GameActivity.instance.getPromptHandler();
		if (handler.isEnabled()) {
			handler.start();
		}
	}
}
