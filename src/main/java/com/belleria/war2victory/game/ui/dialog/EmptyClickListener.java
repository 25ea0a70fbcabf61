/*
 * Does nothing on click. Set on the content frame so that taps inside it are consumed there and
 * don't reach the root's close listener.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.View;

final class EmptyClickListener implements View.OnClickListener {

    EmptyClickListener(ActionConfirmView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
    }

    final ActionConfirmView owner;
}
