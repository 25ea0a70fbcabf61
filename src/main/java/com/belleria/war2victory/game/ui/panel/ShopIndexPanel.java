/*
 * A shop whose goods come from 5032 instead of 14014, opened on the tab at index once the tabs are
 * built.
 */
package com.belleria.war2victory.game.ui.panel;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.popup.BasePopup;

/**
 * 打开在某一页的商店，货物来自 5032
 */
public final class ShopIndexPanel extends ShopPanel {

	public ShopIndexPanel(GameActivity activity, BasePopup parent, int index) {
		super(activity, parent, 5032);
		selectTab(index);
	}
}
