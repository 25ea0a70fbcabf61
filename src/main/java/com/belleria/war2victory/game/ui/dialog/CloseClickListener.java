/*
 * Closes the owning ActionConfirmView on click; set on the root view, so a tap outside the content
 * frame dismisses the panel.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {

    CloseClickListener(ActionConfirmView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.close();
    }

    final ActionConfirmView owner;
}
