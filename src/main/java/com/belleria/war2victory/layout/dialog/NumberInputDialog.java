/*
 * Popup dialog that inflates its own layout, keeps the number input field and handles its confirm
 * button itself. On confirm it dismisses through DialogHelper and then passes the field's text to
 * the TextInputListener.
 */
package com.belleria.war2victory.layout.dialog;

import android.view.View;
import android.widget.EditText;

import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.activity.TextInputListener;
import com.belleria.war2victory.game.ui.dialog.DialogHelper;
import com.belleria.war2victory.game.ui.dialog.PopupDialog;

/**
 * 数字输入对话框：确定时关闭，把输入的文字交给监听器。
 */
public final class NumberInputDialog extends PopupDialog implements View.OnClickListener {
	private final TextInputListener listener;
	private final EditText input;

	public NumberInputDialog(TextInputListener listener) {
		this.listener = listener;
		contentView = View.inflate(GameActivity.instance, LayoutIds.number_input_dialog, null);
		input = (EditText) contentView.findViewById(ViewIds.number_input);
		contentView.findViewById(ViewIds.number_confirm).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// Dismissal comes first. The text handed on is unparsed and may be empty, so the listener
		// must check it.
		DialogHelper.dismissDialog();
		listener.onTextInput(input.getText().toString());
	}
}
