/*
 * Message dialog built from the marchReady string formatted with the target id; it keeps the popup
 * it was given and shows itself through DialogHelper.
 */
package com.belleria.war2victory.game.event;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.dialog.DialogHelper;
import com.belleria.war2victory.game.ui.dialog.MessageDialog;
import com.belleria.war2victory.game.ui.popup.BasePopup;

/**
 * The march check passed (20006): the march can go to the target.
 */
final class OccupyConfirmDialog extends MessageDialog {
	final BasePopup popup;

	OccupyConfirmDialog(GameActivity activity, BasePopup popup, long targetId) {
		super(activity.getString(StringIds.marchReady, targetId));
		this.popup = popup;
	}

	void show() {
		DialogHelper.show(this);
	}
}
