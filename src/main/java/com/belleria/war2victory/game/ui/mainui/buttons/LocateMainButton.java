/*
 * Seventh main button, which opens the tile locator dialog directly, with no data request.
 */
package com.belleria.war2victory.game.ui.mainui.buttons;

import android.content.Context;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.ui.mainui.button.MainUiButton;
import com.belleria.war2victory.game.ui.tilemenu.TileLocatorDialog;

/**
 * 主界面的第七个按钮：按坐标或书签定位世界地图（TileLocatorDialog）
 */
public final class LocateMainButton extends MainUiButton {

	public LocateMainButton(Context context) {
		super(context, 0);
		setLabelRes(StringIds.locate);
		setIconRes(DrawableIds.main_seventh);
	}

	@Override
	public void onClick() {
		// A new dialog is built on each tap, using the button's context.
		new TileLocatorDialog(getContext()).showPanel();
	}
}
