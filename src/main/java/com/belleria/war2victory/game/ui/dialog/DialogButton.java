/*
 * Wraps a Button inflated from a layout. A press closes the top dialog first and then runs the
 * callback, if one is set.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;

/** 对话框的按钮: 按下时关闭对话框, 再通知回调 */
public final class DialogButton implements View.OnClickListener {
	final Button button;
	private ButtonCallback callback;

	public DialogButton(Context context, int layoutId) {
		button = (Button) View.inflate(context, layoutId, null);
		button.setOnClickListener(this);
	}

	public void setText(int resId) {
		button.setText(resId);
	}

	public void setCallback(ButtonCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View view) {
		// Dismissing first means a dialog opened by the callback is not the one removed.
		DialogHelper.dismissDialog();
		if (callback != null) {
			callback.onPressed();
		}
	}
}
