/*
 * Item-use action with type 59. It holds the item id and a reference to the popup, which is stored
 * as given.
 */
package com.belleria.war2victory.game.action.data;

import com.belleria.war2victory.game.ui.popup.BasePopup;

/**
 * 用道具（动作59）
 */
public final class ItemUseData extends ActionData {
	public final long itemId;
	/** 用完后再显示的面板 */
	public final BasePopup popup;

	public ItemUseData(final long itemId, final BasePopup popup) {
		super(59);
		this.itemId = itemId;
		this.popup = popup;
	}
}
