package com.belleria.war2victory.game.ui.mainui.buttons;

import android.content.Context;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.ui.mainui.button.MainUiButton;

/**
 * 主界面的第七个按钮（它的界面尚未接入）
 */
public final class SeventhMainButton extends MainUiButton {

	public SeventhMainButton(Context context) {
		super(context, 0);
		setLabelRes(StringIds.main_seventh);
		setIconRes(DrawableIds.main_seventh);
	}
}
