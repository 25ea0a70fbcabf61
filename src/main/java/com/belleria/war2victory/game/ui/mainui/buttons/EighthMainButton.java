package com.belleria.war2victory.game.ui.mainui.buttons;

import android.content.Context;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.ui.mainui.button.MainUiButton;

/**
 * 主界面的第八个按钮（它的界面尚未接入）
 */
public final class EighthMainButton extends MainUiButton {

	public EighthMainButton(Context context) {
		super(context, 0);
		setLabelRes(StringIds.main_eighth);
		setIconRes(DrawableIds.main_eighth);
	}
}
