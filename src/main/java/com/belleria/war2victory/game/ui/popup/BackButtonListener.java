/*
 * Back-button click handler: unless the popup has back disabled, it calls goBack, which by default
 * returns to the parent panel.
 */
package com.belleria.war2victory.game.ui.popup;

import android.view.View;

public final class BackButtonListener implements View.OnClickListener {
    final BasePopup panel;

    protected BackButtonListener(BasePopup popup) {
        super();

        panel = popup;
    }

    @Override
    public final void onClick(View navButton) {
        if (!panel.backDisabled) {
            panel.goBack();
        }
    }
}
