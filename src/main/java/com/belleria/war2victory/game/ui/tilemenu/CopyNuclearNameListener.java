/*
 * Click handler that hands the panel's name text to BitmapRecycler.copyText and then shows the
 * copied tip through the main interface's tip view.
 */
package com.belleria.war2victory.game.ui.tilemenu;

import android.view.View;

import com.belleria.war2victory.game.ui.mainui.MainInterface;
import com.belleria.war2victory.util.BitmapRecycler;
import com.belleria.war2victory.StringIds;

final class CopyNuclearNameListener implements View.OnClickListener {

	final TileInfoPanel panel;
	
	CopyNuclearNameListener(TileInfoPanel panel) {
		this.panel = panel;
	}
	
	/**
	 * Copies the panel's name text rather than its sub text, then shows the copied notice.
	 */
	public void onClick(View v) {
		// The name is read when the click happens, so a later change to the panel's name text is
		// what gets copied.
		BitmapRecycler.copyText(panel.nameText.getText().toString());
		MainInterface mainInterface = MainInterface.getInstance();
		mainInterface.tipView.show(StringIds.copied);
	}
	
}
