/*
 * Handles clicks on the reward-claim confirm prompt: any click starts a new MapEnterTask and
 * reloads the map data.
 */
package com.belleria.war2victory.game.server.task;

import android.view.View;

final class RewardClaimClickListener implements View.OnClickListener {
	
	final RewardClaimTask task;
	
	RewardClaimClickListener(RewardClaimTask task) {
		this.task = task;
	}

	@Override
	public final void onClick(final View view) {
		new MapEnterTask().reload();
	}

}
