/*
 * Message dialog with only a confirm button, showing the fixed building-action-failed text.
 */
package com.belleria.war2victory.game.ui.construction;

import android.content.Context;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.ui.dialog.MessageDialog;

/** 服务器拒绝了建筑的操作 */
public final class FailureDialog extends MessageDialog {

	public FailureDialog(Context context) {
		super(context, StringIds.buildingActionFailed);
	}
}
