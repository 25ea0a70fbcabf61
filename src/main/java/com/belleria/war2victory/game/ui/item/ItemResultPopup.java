/*
 * Tabbed item window with one ItemsPage for each category from 3 through 7, which makes five tabs.
 * Each tab label is formatted with its category number, and onLoad runs only after all tabs are
 * added.
 */
package com.belleria.war2victory.game.ui.item;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.panel.ItemsPage;
import com.belleria.war2victory.game.ui.popup.TabbedDialog;

/**
 * 道具窗口：玩家的道具（8005）按类别 3..7 分页；标题为空时用默认标题
 */
public final class ItemResultPopup extends TabbedDialog {

	public ItemResultPopup(GameActivity activity, String title) {
		super(activity, null, (byte) 0);
		// An empty title falls back to the default one; a null title would throw on isEmpty.
		setTitle(title.isEmpty() ? activity.getString(StringIds.items_title) : title);
		for (int category = 3; category <= 7; category++) {
			addTab(new ItemsPage(activity, activity.getString(StringIds.item_kind, category), category));
		}
		onLoad();
	}
}
