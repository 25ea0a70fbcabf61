/*
 * Abstract popup base for panels opened from the main interface; every one is created with no
 * parent popup.
 */
package com.belleria.war2victory.game.ui.mainui.panel;

import android.content.Context;

import com.belleria.war2victory.game.ui.popup.BasePopup;

/**
 * 从主界面打开的面板
 */
public abstract class MainPanel extends BasePopup {

	public MainPanel(Context context) {
		super(context, null);
	}
}
