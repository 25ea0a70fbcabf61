package com.belleria.war2victory.game.ui.dialog;

import com.belleria.war2victory.game.ui.common.ButtonListener;

/**
 * Forwards the first button's click to the panel's overridable onFirstClick hook.
 */
final class FirstButtonListener implements ButtonListener {

    @Override
    public final void onButtonClick()
    {
        owner.onFirstClick();
    }

    FirstButtonListener(TextButtonsPanel textbuttonspanel)
    {
        owner = textbuttonspanel;
    }

    final TextButtonsPanel owner;
}
