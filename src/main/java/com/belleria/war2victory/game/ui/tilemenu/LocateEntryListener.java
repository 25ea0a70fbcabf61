/*
 * Locate button of a bookmark row: holds the x and y captured when the row was bound and shows
 * that tile.
 */
package com.belleria.war2victory.game.ui.tilemenu;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.popup.BasePopup;

final class LocateEntryListener implements View.OnClickListener {

	final EntryAdapter adapter;
	
	/**
	 * row is the bookmark's x and column its y, as EntryAdapter passes them.
	 */
	final int row;
	final int column;
	
	LocateEntryListener(EntryAdapter adapter, int row, int column) {
		this.adapter = adapter;
		this.row = row;
		this.column = column;
	}
	
	/**
	 * Shows the world map at the bookmark's position, then closes the current popup.
	 */
	public void onClick(View v) {
		GameActivity.instance.getMainScene().switchToWorld();
		GameActivity.instance.getMainScene(
		).getWorldMap(
		).focusTile(
			row, column
		);
		
		BasePopup.closeCurrent();
	}
	
}
