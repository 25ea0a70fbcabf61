package com.belleria.war2victory.game.ui.dialog;

import com.belleria.war2victory.game.ui.common.ButtonListener;

/**
 * Holds the panel for the third button. Its click handler calls no panel method.
 */
final class ThirdButtonListener implements ButtonListener {

    @Override
    public final void onButtonClick()
    {
        TextButtonsPanel textbuttonspanel = owner;
    }

    ThirdButtonListener(TextButtonsPanel textbuttonspanel)
    {
        owner = textbuttonspanel;
    }

    final TextButtonsPanel owner;
}
