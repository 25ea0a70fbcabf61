/*
 * Callback for the panel's third button; its press handler is empty, so a press has no effect.
 */
package com.belleria.war2victory.game.ui.dialog;

final class ThirdButtonListener implements ButtonCallback {

    @Override
    public final void onPressed()
    {
    }

    ThirdButtonListener(TextButtonsPanel panel)
    {
        owner = panel;
    }

    final TextButtonsPanel owner;
}
