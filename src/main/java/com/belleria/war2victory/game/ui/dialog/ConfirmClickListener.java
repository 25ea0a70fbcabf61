package com.belleria.war2victory.game.ui.dialog;

import android.view.View;

import com.belleria.war2victory.game.core.GameManager;

/**
 * Capture button: switches to view 1, then closes this popup.
 */
final class ConfirmClickListener implements View.OnClickListener {

    ConfirmClickListener(ActionConfirmView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        GameManager.getInstance().getViewController()
                .showView(1);
        // close runs after the view switch and removes the tick registration and the map listener
        // entry.
        owner.close();
    }

    final ActionConfirmView owner;
}
