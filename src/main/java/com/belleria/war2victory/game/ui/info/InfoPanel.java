/*
 * Info page whose body is a single TextView with white text and 24-pixel padding, showing the text
 * resource given to the constructor.
 */
package com.belleria.war2victory.game.ui.info;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.ui.popup.BaseDialog;

/**
 * 说明页：一段说明文字。
 */
public final class InfoPanel extends BaseDialog {
	private final int textId;

	public InfoPanel(Context context, int textId) {
		super(context, StringIds.infoTitle);
		this.textId = textId;
	}

	@Override
	public View createBody() {
		final TextView text = new TextView(this.context);
		text.setText(this.textId);
		text.setTextColor(0xFFFFFFFF);
		// These values are raw pixels, not density-scaled.
		text.setPadding(24, 24, 24, 24);
		return text;
	}
}
