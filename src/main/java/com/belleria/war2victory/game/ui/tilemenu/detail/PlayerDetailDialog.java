/*
 * Detail dialog whose message is exactly the given player name, on the panel's context.
 */
package com.belleria.war2victory.game.ui.tilemenu.detail;

import com.belleria.war2victory.game.ui.popup.BasePopup;

/** 玩家的详情 */
public final class PlayerDetailDialog extends DetailDialog {

	public PlayerDetailDialog(String name, BasePopup panel) {
		super(name, panel);
	}
}
