/*
 * Shows a message dialog with the current popup's title followed by the tile's coordinates.
 */
package com.belleria.war2victory.game.popup.map.tile;

import com.belleria.war2victory.game.ui.dialog.DialogHelper;
import com.belleria.war2victory.game.ui.dialog.MessageDialog;
import com.belleria.war2victory.game.ui.popup.BasePopup;

/** 地图格的说明: 当前面板的标题与坐标 */
public final class TileInfoPopup extends MessageDialog {

	public TileInfoPopup(int x, int y) {
		// Requires an open popup with a title view, since the text is read from
		// BasePopup.getCurrent(). For example, the title "Plain" at x=12, y=7 gives "Plain
		// [12,7]".
		super(BasePopup.getCurrent().getTitleView().getText() + " [" + x + "," + y + "]");
	}

	public void show() {
		DialogHelper.show(this);
	}
}
