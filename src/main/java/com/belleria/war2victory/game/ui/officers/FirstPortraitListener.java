/*
 * Click handler on the first portrait. Each tap builds a fresh OfficerSelectDialog, with the
 * detail dialog as its parent, and shows it.
 */
package com.belleria.war2victory.game.ui.officers;

import android.view.View;

/**
 * Opens OfficerSelectDialog with the detail dialog's officers and others. The choice comes
 * back through FirstPortraitCallback.
 */
final class FirstPortraitListener implements View.OnClickListener {
	final OfficerDetailDialog dialog;

	FirstPortraitListener(OfficerDetailDialog detailDialog) {
		dialog = detailDialog;
	}

	@Override
	public final void onClick(View v) {
		new OfficerSelectDialog(dialog.getContext(),
				dialog,
				new FirstPortraitCallback(this),
				dialog.officers,
				dialog.others)
				.showPanel();
	}
}
