package com.belleria.war2victory.game.ui.officers;

import android.view.View;

/**
 * Opens OfficerSelectDialog excluding the detail dialog's officers and others. The choice comes
 * back through SelectCallback.
 */
final class SelectDialogClickListener implements View.OnClickListener {
	final OfficerDetailDialog dialog;

	SelectDialogClickListener(OfficerDetailDialog detailDialog) {
		dialog = detailDialog;
	}

	@Override
	public final void onClick(View v) {
		new OfficerSelectDialog(dialog.getContext(),
				dialog,
				new SelectCallback(this),
				dialog.officers,
				dialog.others)
				.showPanel();
	}
}
