/*
 * Handles the confirm button of ReleaseDialog. Each checked position in selectedItems is looked up
 * in the item table entries, and those entry ids are passed, as Long values, to releaseSelected.
 */
package com.belleria.war2victory.game.ui.release;

import android.view.View;

import com.belleria.war2victory.data.net.release.ItemEntry;

import java.util.ArrayList;
import java.util.List;

final class SubmitClickListener implements View.OnClickListener {
	final ReleaseDialog dialog;

	SubmitClickListener(final ReleaseDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(final View view) {
		final List items = new ArrayList(dialog.selectedItems.size());
		for (int i = 0; i < dialog.selectedItems.size(); ++i) {
			items.add(Long.valueOf(((ItemEntry) dialog.itemTable.entries.get(dialog.selectedItems.keyAt(i))).id));
		}

		ReleaseDialog.releaseSelected(items);
	}
}
