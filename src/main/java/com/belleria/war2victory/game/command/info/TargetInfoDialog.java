/*
 * Message dialog describing a march target, shown through DialogHelper.
 */
package com.belleria.war2victory.game.command.info;

import android.content.Context;

import com.belleria.war2victory.game.ui.dialog.DialogHelper;
import com.belleria.war2victory.game.ui.dialog.MessageDialog;
import com.belleria.war2victory.game.ui.popup.BasePopup;

/** 行军目标的说明: 类型, 坐标与主人 */
public final class TargetInfoDialog extends MessageDialog {

	public TargetInfoDialog(Context context, BasePopup parent, long marchId, String text, int x, int y, String type,
			String owner) {
		// The parts are joined with no separators added; for example, text "To ", type "City", x
		// 4, y 9 and owner "P1" give "To City [4,9] P1".
		super(context, text + type + " [" + x + "," + y + "] " + owner);
	}

	public void show() {
		DialogHelper.show(this);
	}
}
