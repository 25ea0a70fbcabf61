/*
 * Click listener tied to one ActionPanel; a click on any view it is attached to closes that panel,
 * whatever the view is.
 */
package com.belleria.war2victory.game.building;

import android.view.View;

/**
 * 面板按钮点击监听器。
 */
final class CloseClickListener implements View.OnClickListener {

	final ActionPanel owner;

	CloseClickListener(final ActionPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(final View view) {
		// This only closes the owning panel.
		owner.close();
	}

}
