/*
 * Click handler holding only the TileInfoPanel. Each click reads the panel's current target, so
 * the launch always uses the tile the panel holds at that moment.
 */
package com.belleria.war2victory.game.ui.tilemenu;

import android.view.View;

import com.belleria.war2victory.game.ui.battle.SiegeLauncher;

final class AttackClickListener implements View.OnClickListener {

	final TileInfoPanel panel;
	
	AttackClickListener(TileInfoPanel panel) {
		this.panel = panel;
	}
	
	/**
	 * Starts a siege with argument 1 on the target tile. The sibling listeners pass 2 to 5.
	 */
	public void onClick(View v) {
		SiegeLauncher.startSiege(
			panel, (byte)1, panel.target.x, panel.target.y, panel.target.type
		);
	}
	
}
