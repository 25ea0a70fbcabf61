/*
 * Base tile detail dialog: a message dialog on the panel's context with the given text. Its final
 * show always goes through DialogHelper.
 */
package com.belleria.war2victory.game.ui.tilemenu.detail;

import com.belleria.war2victory.game.ui.dialog.DialogHelper;
import com.belleria.war2victory.game.ui.dialog.MessageDialog;
import com.belleria.war2victory.game.ui.popup.BasePopup;

/** 地图格面板上的详细说明 */
public class DetailDialog extends MessageDialog {

	public DetailDialog(String detail, BasePopup panel) {
		super(panel.getContext(), detail);
	}

	public final void show() {
		DialogHelper.show(this);
	}
}
