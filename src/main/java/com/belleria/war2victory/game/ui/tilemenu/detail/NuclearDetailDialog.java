/*
 * The message joins the panel's title text and the coordinates; x 12, y 5 gives title [12,5].
 */
package com.belleria.war2victory.game.ui.tilemenu.detail;

import com.belleria.war2victory.game.ui.popup.BasePopup;

/** 核设施的详情: 面板的标题与坐标 */
public final class NuclearDetailDialog extends DetailDialog {

	public NuclearDetailDialog(int x, int y, BasePopup panel) {
		super(panel.getTitleView().getText() + " [" + x + "," + y + "]", panel);
	}
}
