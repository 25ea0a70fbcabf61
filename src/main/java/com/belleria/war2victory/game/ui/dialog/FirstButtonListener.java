/*
 * Forwards a press of the panel's first button to onFirstClick, which stays empty unless a
 * subclass overrides it.
 */
package com.belleria.war2victory.game.ui.dialog;

final class FirstButtonListener implements ButtonCallback {

    @Override
    public final void onPressed()
    {
        owner.onFirstClick();
    }

    FirstButtonListener(TextButtonsPanel panel)
    {
        owner = panel;
    }

    final TextButtonsPanel owner;
}
