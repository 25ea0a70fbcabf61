/*
 * Click handler that resets the game through the activity's shared instance and then closes the
 * owning panel.
 */
package com.belleria.war2victory.game.building;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;

/**
 * 面板重置按钮点击监听器。
 */
final class ResetClickListener implements View.OnClickListener {

	final ActionPanel owner;

	ResetClickListener(final ActionPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(final View view) {
		GameActivity.instance.reset();
		owner.close();
	}

}
