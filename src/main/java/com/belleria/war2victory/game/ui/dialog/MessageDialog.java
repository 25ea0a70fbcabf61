/*
 * BaseDialog with the cancel button hidden, leaving confirm alone. The String-only constructor
 * uses the running game activity as the context.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.content.Context;
import android.view.View;

import com.belleria.war2victory.activity.GameActivity;

/**
 * 只有确定按钮的消息对话框
 */
public class MessageDialog extends BaseDialog {

	public MessageDialog(Context context, int messageRes) {
		this(context, context.getString(messageRes));
	}

	public MessageDialog(Context context, String message) {
		super(context, message);
		// Hidden with GONE, so it takes no space in the button row.
		cancelButton.setVisibility(View.GONE);
	}

	public MessageDialog(String message) {
		this(GameActivity.instance, message);
	}
}
