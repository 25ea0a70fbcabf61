/*
 * A two-tab shop: a GoodsPage for the given packet type and an ItemsPage that shows every held
 * item.
 */
package com.belleria.war2victory.game.ui.panel;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.popup.BasePopup;
import com.belleria.war2victory.game.ui.popup.TabbedDialog;

/**
 * 商店：第0页货物（14014），第1页玩家的道具
 */
public class ShopPanel extends TabbedDialog {

	public ShopPanel(GameActivity activity, BasePopup parent) {
		this(activity, parent, 14014);
	}

	/** 货物来自该类型的回应 */
	ShopPanel(GameActivity activity, BasePopup parent, int type) {
		super(activity, parent, (byte) 0);
		setTitleRes(StringIds.shop_title);
		addTab(new GoodsPage(activity, type));
		addTab(new ItemsPage(activity, activity.getString(StringIds.shop_bag), 0));
		// Called after both addTab calls, because TabbedDialog.onLoad builds pages and buttons
		// only for tabs already added.
		onLoad();
	}
}
