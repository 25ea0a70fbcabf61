/*
 * Click handler that holds a GameController and calls its enterGame when clicked, whichever view
 * was clicked.
 */
package com.belleria.war2victory.game;

import android.view.View;

final class EnterGameClickListener implements View.OnClickListener {
	final GameController controller;
	
	EnterGameClickListener(final GameController controller) {
		this.controller = controller;
	}

	@Override
	public final void onClick(final View v) {
		// Used for 1001 result -2. Clicking restarts SDK login instead of exiting.
		this.controller.enterGame();
	}
}
