/*
 * Click handler holding only the TileInfoPanel. The target's coordinates and type are read when
 * clicked, so the launch uses whatever tile the panel holds then.
 */
package com.belleria.war2victory.game.ui.tilemenu;

import android.view.View;

import com.belleria.war2victory.game.ui.battle.SiegeLauncher;

final class ReinforceClickListener implements View.OnClickListener {

	final TileInfoPanel panel;
	
	ReinforceClickListener(TileInfoPanel panel) {
		this.panel = panel;
	}
	
	/**
	 * Starts a siege with argument 4 on the target tile. The sibling listeners pass 1 to 5.
	 */
	public void onClick(View v) {
		SiegeLauncher.startSiege(
			panel, (byte)4, panel.target.x, panel.target.y, panel.target.type
		);
	}
	
}
