/*
 * Dialog with a message, a confirm button and a cancel button, inflated from one layout. Both
 * buttons share one click handler: it closes the top dialog and calls onConfirm only for confirm.
 * Subclasses override onConfirm, and the setters change the title, text and colour after
 * construction.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.ViewIds;

/**
 * 带确定、取消按钮的消息对话框，确定时调用 onConfirm()
 */
public class BaseDialog extends PopupDialog implements View.OnClickListener {
	protected final Button confirmButton;
	protected final Button cancelButton;

	/**
	 * Resolves the resource to text and goes through the String constructor, so every path
	 * inflates the layout the same way.
	 */
	public BaseDialog(Context context, int messageRes) {
		this(context, context.getString(messageRes));
	}

	/** 消息稍后用 setMessage 设置 */
	public BaseDialog(Context context) {
		this(context, "");
	}

	public BaseDialog(Context context, String message) {
		// Inflating comes first; setMessage and the button lookups all search contentView.
		contentView = View.inflate(context, LayoutIds.base_dialog, null);
		setMessage(message);
		confirmButton = (Button) contentView.findViewById(ViewIds.dialog_confirm);
		confirmButton.setOnClickListener(this);
		cancelButton = (Button) contentView.findViewById(ViewIds.dialog_cancel);
		cancelButton.setOnClickListener(this);
	}

	public final void setMessage(String message) {
		((TextView) contentView.findViewById(ViewIds.dialog_message)).setText(message);
	}

	/** 标题, 显示在消息之上 */
	public final void setTitleText(int res) {
		// The title view starts hidden in the layout, so it is shown only once a title is set.
		final TextView title = (TextView) contentView.findViewById(ViewIds.dialog_title);
		title.setText(res);
		title.setVisibility(View.VISIBLE);
	}

	public final void setMessageText(int res) {
		((TextView) contentView.findViewById(ViewIds.dialog_message)).setText(res);
	}

	public final void setButtonText(int res) {
		confirmButton.setText(res);
	}

	/** 消息的颜色 (颜色资源) */
	public final void setTextColor(int colorRes) {
		((TextView) contentView.findViewById(ViewIds.dialog_message))
				.setTextColor(contentView.getResources().getColor(colorRes));
	}

	/** 确定 */
	public void onConfirm() {
	}

	@Override
	public void onClick(View view) {
		// 先关闭本对话框，onConfirm 里再显示的对话框就在最上层
		DialogHelper.dismissDialog();
		// Cancel and any other view only close the dialog.
		if (view == confirmButton) {
			onConfirm();
		}
	}
}
