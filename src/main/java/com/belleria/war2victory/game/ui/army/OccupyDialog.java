/*
 * Shows a message dialog saying the target id is ready to be occupied.
 */
package com.belleria.war2victory.game.ui.army;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.dialog.DialogHelper;
import com.belleria.war2victory.game.ui.dialog.MessageDialog;
import com.belleria.war2victory.game.ui.popup.BasePopup;

/**
 * The occupy check passed (19010): the target can be occupied.
 */
public final class OccupyDialog extends MessageDialog {
	final BasePopup popup;

	public OccupyDialog(GameActivity activity, BasePopup popup, long targetId) {
		// The target id is the sole argument of the occupyReady format.
		super(activity.getString(StringIds.occupyReady, targetId));
		this.popup = popup;
	}

	public void show() {
		DialogHelper.show(this);
	}
}
