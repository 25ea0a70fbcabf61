/*
 * Starts a siege through SiegeLauncher at the coordinates held by the detail page's packet when
 * the page's action button is clicked.
 */
package com.belleria.war2victory.game.ui.dispatch;

import android.view.View;

import com.belleria.war2victory.data.net.map.TileType;
import com.belleria.war2victory.game.ui.battle.SiegeLauncher;

/**
 * 出征详细页面按键监听器。
 * 
 *
 */
final class DetailActionClickListener implements View.OnClickListener {
    
    /**
     * 按键所在页面。
     */
    final DispatchDetailPage page;
	
	DetailActionClickListener(DispatchDetailPage page) {
	    this.page = page;
	}

	@Override
	public final void onClick(View view) {
		// x and y are read at click time from the page's detail packet, not captured when the
		// listener was made.
		SiegeLauncher.startSiege(this.page, (byte) 4, this.page.detail.x, this.page.detail.y, 
		        TileType.PLAYER);
	}
}
