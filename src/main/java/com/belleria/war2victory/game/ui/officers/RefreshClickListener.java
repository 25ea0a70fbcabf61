/*
 * Click handler that passes its OfficerDetailDialog to that class's static refresh method.
 */
package com.belleria.war2victory.game.ui.officers;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
	final OfficerDetailDialog dialog;

	RefreshClickListener(OfficerDetailDialog detailDialog) {
		dialog = detailDialog;
	}

	@Override
	public final void onClick(View v) {
		OfficerDetailDialog.refresh(dialog);
	}
}
