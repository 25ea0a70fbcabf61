package com.belleria.war2victory.game.ui.mainui.buttons;

import android.content.Context;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.ui.mainui.button.MainUiButton;

/**
 * 主界面的第四个按钮（它的界面尚未接入）
 */
public final class FourthMainButton extends MainUiButton {

	public FourthMainButton(Context context) {
		super(context, 0);
		setLabelRes(StringIds.main_fourth);
		setIconRes(DrawableIds.main_fourth);
	}
}
