package com.belleria.war2victory.game.ui.mainui.buttons;

import android.content.Context;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.ui.mainui.button.MainUiButton;

/**
 * 主界面的第一个按钮（它的界面尚未接入）
 */
public final class FirstMainButton extends MainUiButton {

	public FirstMainButton(Context context) {
		super(context, 0);
		setLabelRes(StringIds.main_first);
		setIconRes(DrawableIds.main_first);
	}
}
