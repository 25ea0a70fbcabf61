/*
 * Click handler that opens a SharePopup over the current BasePopup. It uses type 1, the message
 * given at construction, and the panel's target x and y read at click time.
 */
package com.belleria.war2victory.game.ui.tilemenu;

import android.view.View;

import com.belleria.war2victory.game.popup.share.SharePopup;
import com.belleria.war2victory.game.ui.popup.BasePopup;

final class SharePlayerListener implements View.OnClickListener {

	final TileInfoPanel panel;
	final String message;
	
	SharePlayerListener(TileInfoPanel panel, String message) {
		this.panel = panel;
		this.message = message;
	}
	
	/**
	 * Same share popup as the other share listeners, but with type 1 instead of 4.
	 */
	public void onClick(View v) {
		new SharePopup(
			panel.getContext(),
			BasePopup.getCurrent(),
			1,
			message,
			panel.target.x,
			panel.target.y
		).show();
	}
	
}
