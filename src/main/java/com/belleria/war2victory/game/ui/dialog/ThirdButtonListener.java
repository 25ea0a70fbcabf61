package com.belleria.war2victory.game.ui.dialog;

/**
 * Holds the panel for the third button. Its click handler calls no panel method.
 */
final class ThirdButtonListener implements ButtonCallback {

    @Override
    public final void onPressed()
    {
        TextButtonsPanel textbuttonspanel = owner;
    }

    ThirdButtonListener(TextButtonsPanel textbuttonspanel)
    {
        owner = textbuttonspanel;
    }

    final TextButtonsPanel owner;
}
