/*
 * Callback that IdInputPanel uses to pass the new name.
 */
package com.belleria.war2victory.game.ui.dispatch;

/**
 * Gets the new name after IdInputPanel's rename (1006) succeeded.
 */
public interface IdResultCallback {
	void onIdChanged(String newName);
}
