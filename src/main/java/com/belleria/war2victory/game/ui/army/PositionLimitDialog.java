/*
 * Shows a message dialog listing the places that limit a target.
 */
package com.belleria.war2victory.game.ui.army;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.dialog.DialogHelper;
import com.belleria.war2victory.game.ui.dialog.MessageDialog;
import com.belleria.war2victory.game.ui.popup.BasePopup;

import java.util.List;

/**
 * The places (20011) that limit the target: one [x,y] a line.
 */
public final class PositionLimitDialog extends MessageDialog {
	final BasePopup popup;

	public PositionLimitDialog(GameActivity activity, BasePopup popup, long target, List<int[]> limits) {
		super(text(activity, target, limits));
		this.popup = popup;
	}

	private static String text(GameActivity activity, long target, List<int[]> limits) {
		// The header comes from positionLimits formatted with the target id. Each place then adds
		// a line, so [[3,4],[10,2]] adds "\n[3,4]\n[10,2]".
		final StringBuilder text = new StringBuilder(activity.getString(StringIds.positionLimits, target));
		for (final int[] place : limits) {
			// Reads only the first two elements of each array. An array with fewer than two
			// elements throws ArrayIndexOutOfBoundsException.
			text.append("\n[").append(place[0]).append(',').append(place[1]).append(']');
		}
		return text.toString();
	}

	public void show() {
		DialogHelper.show(this);
	}
}
