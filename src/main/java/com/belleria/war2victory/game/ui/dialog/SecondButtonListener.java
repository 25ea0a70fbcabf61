/*
 * Forwards a press of the panel's second button to onSecondClick, which stays empty unless a
 * subclass overrides it.
 */
package com.belleria.war2victory.game.ui.dialog;

final class SecondButtonListener implements ButtonCallback {

    @Override
    public final void onPressed()
    {
        owner.onSecondClick();
    }

    SecondButtonListener(TextButtonsPanel panel)
    {
        owner = panel;
    }

    final TextButtonsPanel owner;
}
