package com.belleria.war2victory.game.ui.mainui.buttons;

import android.content.Context;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.ui.mainui.button.MainUiButton;

/**
 * 主界面的第六个按钮（它的界面尚未接入）
 */
public final class SixthMainButton extends MainUiButton {

	public SixthMainButton(Context context) {
		super(context, 0);
		setLabelRes(StringIds.main_sixth);
		setIconRes(DrawableIds.main_sixth);
	}
}
