package com.belleria.war2victory.game.ui.dialog;

import com.belleria.war2victory.game.ui.common.ButtonListener;

/**
 * Forwards the second button's click to the panel's overridable onSecondClick hook.
 */
final class SecondButtonListener implements ButtonListener {

    @Override
    public final void onButtonClick()
    {
        owner.onSecondClick();
    }

    SecondButtonListener(TextButtonsPanel textbuttonspanel)
    {
        owner = textbuttonspanel;
    }

    final TextButtonsPanel owner;
}
