/*
 * Click handler holding only the TileInfoPanel. The target's x, y and type are read when clicked,
 * and the panel is passed as owner of the launch.
 */
package com.belleria.war2victory.game.ui.tilemenu;

import android.view.View;

import com.belleria.war2victory.game.ui.battle.SiegeLauncher;

final class GarrisonClickListener implements View.OnClickListener {

	final TileInfoPanel panel;
	
	GarrisonClickListener(TileInfoPanel panel) {
		this.panel = panel;
	}
	
	/**
	 * Starts a siege with argument 5 on the target tile. The sibling listeners pass 1 to 4.
	 */
	public void onClick(View v) {
		SiegeLauncher.startSiege(
			panel, (byte)5, panel.target.x, panel.target.y, panel.target.type
		);
	}
	
}
