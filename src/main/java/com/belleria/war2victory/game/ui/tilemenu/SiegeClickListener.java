/*
 * Click handler holding only the TileInfoPanel. Its target's position and type are read on each
 * click, and the panel is handed over as the owner of the launch.
 */
package com.belleria.war2victory.game.ui.tilemenu;

import android.view.View;

import com.belleria.war2victory.game.ui.battle.SiegeLauncher;

final class SiegeClickListener implements View.OnClickListener {

	final TileInfoPanel panel;
	
	SiegeClickListener(TileInfoPanel panel) {
		this.panel = panel;
	}
	
	/**
	 * Starts a siege with argument 2 on the target tile. The sibling listeners pass 1 to 5.
	 */
	public void onClick(View v) {
		SiegeLauncher.startSiege(
			panel, (byte)2, panel.target.x, panel.target.y, panel.target.type
		);
	}
	
}
