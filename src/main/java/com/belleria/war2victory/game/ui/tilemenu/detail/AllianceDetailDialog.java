/*
 * Detail dialog whose message is exactly the given name, shown on the panel's context.
 */
package com.belleria.war2victory.game.ui.tilemenu.detail;

import com.belleria.war2victory.game.ui.popup.BasePopup;

/** 联盟的详情 */
public final class AllianceDetailDialog extends DetailDialog {

	public AllianceDetailDialog(String name, BasePopup panel) {
		super(name, panel);
	}
}
