/*
 * Selection callback for the first slot. It puts the chosen army into the dialog's selected field
 * and redraws all three slots through updateSelection, keeping primary and secondary as they are.
 */
package com.belleria.war2victory.game.ui.officers;

import com.belleria.war2victory.data.net.officer.ArmyInfo;

final class FirstPortraitCallback implements OfficerSelectCallback {
	/**
	 * The listener that created this callback, through which it reaches the dialog.
	 */
	final FirstPortraitListener parent;

	FirstPortraitCallback(FirstPortraitListener listener) {
		parent = listener;
	}

	@Override
	public void select(ArmyInfo army) {
		// Store the choice first, because updateSelection reads it back through dialog.selected.
		parent.dialog.selected = army;
		// refreshOfficers also clears the pending appointment and disables Apply, so a new first
		// pick has to be confirmed again.
		OfficerDetailDialog.updateSelection(
				parent.dialog,
				parent.dialog.selected,
				parent.dialog.primary,
				parent.dialog.secondary);
	}
}
