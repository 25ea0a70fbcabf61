/*
 * Click handler holding a fixed share message and the TileInfoPanel. Each click builds a new
 * SharePopup, so the x and y passed are those of the panel's tile at that moment.
 */
package com.belleria.war2victory.game.ui.tilemenu;

import android.view.View;

import com.belleria.war2victory.game.popup.share.SharePopup;
import com.belleria.war2victory.game.ui.popup.BasePopup;

final class ShareTileListener implements View.OnClickListener {

	final TileInfoPanel panel;
	final String message;
	
	ShareTileListener(TileInfoPanel panel, String message) {
		this.panel = panel;
		this.message = message;
	}
	
	/**
	 * Opens a share popup with type 4, the message and the target tile, passing the current popup
	 * along.
	 */
	public void onClick(View v) {
		new SharePopup(
			panel.getContext(),
			BasePopup.getCurrent(),
			4,
			message,
			panel.target.x,
			panel.target.y
		).show();
	}
	
}
